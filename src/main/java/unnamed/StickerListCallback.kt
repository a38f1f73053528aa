package unnamed

class StickerListCallback(
    private val fragment: StickerListFragment
) : (Any) -> Unit {

    /**
     * callback must be a one-argument function, or the cast throws ClassCastException.
     */
    override fun invoke(callback: Any) {
        fragment.getJsBridge().registerCallback("sticker_list_native", StickerListHandler(
            onStatusChanged = callback as (status: Any) -> Unit
        ))
    }
}
