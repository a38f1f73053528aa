package unnamed

/** Menu icons of the sticker tags by tag id; a tag not listed shows the default filter icon. */
object StickerTagIcons {
    val iconsById: Map<Int, Int> = emptyMap()
}
