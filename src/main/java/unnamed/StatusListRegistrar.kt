package unnamed

/** Requests the status list native ad and hands the result to the callback. */
class StatusListRegistrar(val fragment: StatusListFragment) : ((Any?) -> Unit) -> Unit {
    override fun invoke(callback: (Any?) -> Unit) {
        // The callback is wrapped so the listener passes the ad load result to it.
        fragment.adManager.loadNativeAd("status_list_native", NativeAdListener(callback))
    }
}
