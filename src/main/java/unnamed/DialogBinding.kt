/*
 * Holds the views of the native-ad page: its NativeAdView root and the headline, body, icon, media
 * and call-to-action views inside it.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** View binding of R.layout.i_status_detail_native (the native-ad page of the detail pager). */
class DialogBinding(
    val rootView: NativeAdView,
    val callToActionView: Button,
    val itemLayout: ConstraintLayout,
    val bodyImage: ImageView,
    val iconView: ImageView,
    val mediaView: MediaView,
    val nativeAdView: NativeAdView,
    val bodyView: TextView,
    val headlineView: TextView
) : ViewBinding {
    /**
     * root returns rootView typed as NativeAdView. getRoot returns it as a plain View, as
     * ViewBinding requires.
     */
    val root: NativeAdView get() = rootView
    override fun getRoot(): View = rootView
}
