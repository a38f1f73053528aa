/*
 * Pairs a banner's image URL with its action URL, and each defaults to an empty string.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("action_url")
    val actionUrl: String = ""
) : Serializable
