/*
 * Names six kinds of status list, and an extension maps each one to a fixed suffix string.
 */
package com.ixdedex.status.data.remote.entities.enums

enum class StatusListType {
    WHATSAPP,
    DOWNLOADED,
    SHORTS,
    HOT,
    TIK_TOK_STORY,
    ROCKY_STORY,
}

/**
 * There is no else branch, so a new constant fails to compile until it is given a suffix; for
 * example, HOT gives "_hot".
 */
fun StatusListType.getListTypeSuffix() = when(this) {
    StatusListType.WHATSAPP -> "_whatsapp"
    StatusListType.SHORTS -> "_shorts"
    StatusListType.DOWNLOADED -> "_downloaded"
    StatusListType.HOT -> "_hot"
    StatusListType.TIK_TOK_STORY -> "_tik_tok_story"
    StatusListType.ROCKY_STORY -> "_rocky_story"
}
