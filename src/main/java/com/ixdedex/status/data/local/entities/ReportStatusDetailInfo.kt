/*
 * Engagement counters for a status, starting at zero or false.
 */
package com.ixdedex.status.data.local.entities

data class ReportStatusDetailInfo(
    val resetStartTime: Long = System.currentTimeMillis(),
    val showCount: Int = 0,
    val tapCount: Int = 0,
    val watchCount: Int = 0,
    val isShownCompleted: Boolean = false,

    val sendWhatsappCount: Int = 0,
    val shareCount: Int = 0,
    val downloadCount: Int = 0,
    val returnCount: Int = 0,
    val isReplayed: Boolean = false
)
