/*
 * Expands stories into one TikTokStatus per page ID, keeping the owning user ID, and flattens the
 * lists in order.
 */
@file:JvmName("TikTokStoryKt")

package com.ixdedex.status.data.remote.entities

fun List<TikTokStory>.toTikTokStatusList(): List<TikTokStatus> = flatMap(TikTokStory::toTikTokStatusList)

fun TikTokStory.toTikTokStatusList(): List<TikTokStatus> {
    return pageIDList.map { pageID -> TikTokStatus(userId = userID, id = pageID) }
}
