package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName as lx2

/**
 * Every flag defaults to true, so leaving one out keeps it on.
 */
data class ShortsStatusEnableStrategy(
    @lx2("hot") val hot: Boolean = true,
    @lx2("imgur") val imgur: Boolean = true,
    @lx2("tik_tok") val tikTok: Boolean = true,
    @lx2("hot_download") val hotDownload: Boolean = true
) : Serializable
