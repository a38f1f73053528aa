package com.ixdedex.status.data.local.entities

import java.io.Serializable

/**
 * 描述：real bean
 */
data class NotificationMessageEntity(
    val id: String,
    val packageName: String,
    val title: String,
    val text: String,
    val postTime: Long,
    val imageFilePath: String,
    val createTime: Long
) : Serializable
