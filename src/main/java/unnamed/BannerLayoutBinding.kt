/*
 * One binding class serves three layouts. Each secondary constructor fills only its own layout's
 * views and leaves the rest null. The non-null getters unwrap them with !!, so reading a getter
 * that belongs to another layout throws NullPointerException. inflate always builds the
 * i_status_banner form.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.remote.entities.BannerInfo
import com.ixdedex.status.keeper.R
import com.youth.banner.Banner

/**
 * View binding shared by two layouts: i_status_banner (the banner cell of the status grid, with
 * `banner`) and i_sticker_banner_image (one banner page, with `bBanner` and `ivImage`); also
 * v_downloading (the downloading dialog, with `adLayout` and `progressBar`).
 */
class BannerLayoutBinding private constructor(
    val root: ConstraintLayout,
    private val bannerView: Banner<BannerInfo, StickerBannerAdapter>?,
    private val button: Button?,
    private val image: ImageView?,
    private val frame: FrameLayout? = null,
    private val progress: ProgressBar? = null
) {
    /**
     * The i_status_banner form, with only the banner set.
     */
    constructor(root: ConstraintLayout, banner: Banner<BannerInfo, StickerBannerAdapter>) : this(root, banner, null, null)

    constructor(root: ConstraintLayout, bBanner: Button, ivImage: ImageView) : this(root, null, bBanner, ivImage)

    /**
     * The v_downloading form, where the banner, button and image slots are null.
     */
    constructor(root: ConstraintLayout, adLayout: FrameLayout, progressBar: ProgressBar) : this(root, null, null, null, adLayout, progressBar)

    val banner: Banner<BannerInfo, StickerBannerAdapter> get() = bannerView!!
    val bBanner: Button get() = button!!
    val ivImage: ImageView get() = image!!
    val adLayout: FrameLayout get() = frame!!
    val progressBar: ProgressBar get() = progress!!

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BannerLayoutBinding {
            // The view is inflated unattached and added afterwards. That way `view` is the
            // layout's own root rather than the parent, which the ConstraintLayout cast below
            // needs.
            val view = inflater.inflate(R.layout.i_status_banner, parent, false)
            if (attachToParent) parent?.addView(view)
            // A layout without the banner id fails here with NullPointerException, and the message
            // names the missing id.
            val banner = ViewBindings.findChildViewById<Banner<*, *>>(view, R.id.banner)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner))
            // This generic cast is unchecked, so the banner's page and adapter types are not
            // verified at runtime.
            return BannerLayoutBinding(view as ConstraintLayout, banner as Banner<BannerInfo, StickerBannerAdapter>)
        }
    }
}
