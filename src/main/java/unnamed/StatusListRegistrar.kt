package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/** Requests the status list native ad and hands the result to the callback. */
class StatusListRegistrar(val fragment: StatusListFragment) : ((NativeAd) -> Unit) -> Unit {
    override fun invoke(callback: (NativeAd) -> Unit) {
        // The callback is wrapped so the listener passes the ad load result to it.
        fragment.adManager.loadAd("status_list_native") { result -> (result.adHolder?.ad as? NativeAd)?.let(callback) }
    }
}
