/*
 * Loads the "sticker_list_native" ad through the fragment's shared AdViewModel. The given listener
 * receives the result only when the result is a NativeAd.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class StickerListCallback(
    private val fragment: StickerListFragment
) : (Any) -> Unit {

    override fun invoke(callback: Any) {
        val listener = callback as (NativeAd) -> Unit
        fragment.getSharedViewModel<AdViewModel>().loadAd("sticker_list_native") { result ->
            (result.adHolder?.ad as? NativeAd)?.let(listener)
        }
    }
}
