/*
 * Per-source boolean switches read from the JSON keys hot, imgur, tik_tok and hot_download.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each switch defaults to true when built without arguments.
 */
data class ShortsStatusEnableStrategy(
    @SerializedName("hot") val hot: Boolean = true,
    @SerializedName("imgur") val imgur: Boolean = true,
    @SerializedName("tik_tok") val tikTok: Boolean = true,
    @SerializedName("hot_download") val hotDownload: Boolean = true
) : Serializable
