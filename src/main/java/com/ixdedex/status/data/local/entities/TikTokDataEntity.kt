package com.ixdedex.status.data.local.entities

import java.io.Serializable

/**
 * Equality and hashCode cover url, timeMillis and contentString together.
 */
data class TikTokDataEntity(
    val url: String,
    val timeMillis: Long,
    val contentString: String
): Serializable
