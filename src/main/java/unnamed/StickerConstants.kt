package unnamed

/** The sticker provider's authority, "<package>.StickerContentProvider", filled in on first use. */
object StickerConstants {
    var EXTRA_STICKER_PACK_AUTHORITY: String? = null
}
