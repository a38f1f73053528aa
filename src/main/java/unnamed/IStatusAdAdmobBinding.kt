package unnamed

import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView

/** View binding of i_status_ad_admob: the native-ad cell of the status grid. */
class IStatusAdAdmobBinding(
    val root: CardView,
    val adContent: AdContentBinding,
    val cvAd: CardView,
    val nav: NativeAdView
)
