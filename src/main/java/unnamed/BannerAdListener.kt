/*
 * Reports a failed ad load to the loader's onShowResult callback as false plus the error's
 * response info, skipping a null callback.
 */
package unnamed

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val loader: NativeAdLoader) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        loader.onShowResult?.invoke(false, loadAdError.responseInfo)
    }

}
