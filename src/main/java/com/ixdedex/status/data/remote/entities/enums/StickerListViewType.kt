/*
 * Four view kinds: one sticker kind, two ad kinds and a banner.
 */
package com.ixdedex.status.data.remote.entities.enums

enum class StickerListViewType {
    STICKER,
    NATIVE_AD,
    BANNER_AD,
    BANNER
}
