/*
 * Names where a status item comes from, including ad, banner and story-list slots, and gives each
 * kind a suffix string plus two checks that classify it.
 */
package com.ixdedex.status.data.remote.entities.enums

enum class StatusSourceType {
    WHATSAPP,
    DOWNLOADED,
    RECOMMENDED,
    IMGUR,
    HOT_VIEW,
    HOT_DOWNLOAD,
    TIK_TOK,
    ROCKY_STORY_DETAIL,
    NATIVE_AD, BANNER, TIK_TOK_STORY_LIST
}

/**
 * The when is exhaustive, so every constant needs a suffix; note that NATIVE_AD maps to "_ad", not
 * "_native_ad".
 */
fun StatusSourceType.getSourceTypeSuffix(): String {
    return when (this) {
        StatusSourceType.WHATSAPP -> "_whatsapp"
        StatusSourceType.RECOMMENDED -> "_recommended"
        StatusSourceType.IMGUR -> "_imgur"
        StatusSourceType.HOT_VIEW -> "_hot_view"
        StatusSourceType.HOT_DOWNLOAD -> "_hot_download"
        StatusSourceType.DOWNLOADED -> "_downloaded"
        StatusSourceType.NATIVE_AD -> "_ad"
        StatusSourceType.BANNER -> "_banner"
        StatusSourceType.TIK_TOK -> "_tik_tok"
        StatusSourceType.TIK_TOK_STORY_LIST -> "_tik_tok_story_list"
        StatusSourceType.ROCKY_STORY_DETAIL -> "_rocky_story_list"
    }
}

/**
 * True only for BANNER, NATIVE_AD and TIK_TOK_STORY_LIST; every other source counts as a status.
 */
fun StatusSourceType.isNotStatus() = this == StatusSourceType.BANNER
        || this == StatusSourceType.NATIVE_AD || this == StatusSourceType.TIK_TOK_STORY_LIST

fun StatusSourceType.isTikTokStoryList() = this == StatusSourceType.TIK_TOK_STORY_LIST
