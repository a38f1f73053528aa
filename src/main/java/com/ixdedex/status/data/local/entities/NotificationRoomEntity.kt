/*
 * Serializable record of one notification: title, text, source package, post and create times,
 * image path.
 */
package com.ixdedex.status.data.local.entities

import java.io.Serializable

data class NotificationRoomEntity(
    val title: String,
    val packageName: String,
    val text: String,
    val postTime: Long,
    val imageFilePath: String,
    val createTime: Long
): Serializable
