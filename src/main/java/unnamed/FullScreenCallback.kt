package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Reports the end of a full-screen AdMob ad to its holder: true when closed, false when not shown. */
class FullScreenCallback(private val holder: AdHolder) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        holder.onResult?.invoke(true)
        holder.listener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        holder.onResult?.invoke(false)
        holder.listener?.onAdClosed()
    }
}
