/*
 * Feeds banner items into a carousel adapter: each holder inflates a banner layout holding a
 * button and an image, and each bind loads the banner image with Glide and wires up the button.
 * onCreateHolder must find both child views or it throws; onBindView then reads them through the
 * holder's binding and hands click handling to BannerClickListener with the adapter and the item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.ixdedex.status.data.remote.entities.BannerInfo
import com.ixdedex.status.keeper.R
import com.youth.banner.adapter.BannerAdapter
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class StickerBannerAdapter(
    items: List<BannerInfo>,
    val openUrlCallback: (String) -> Unit
) : BannerAdapter<BannerInfo, BindingViewHolder>(items) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.i_sticker_banner_image, parent, false)
        // Tracks the first required child view that the layout lacks.
        var missingId = R.id.b_banner
        // The image is only looked up once the button exists, and missingId advances so the error
        // names the first absent view.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.b_banner)
        if (button != null) {
            missingId = R.id.iv_image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            if (image != null) {
                val binding = BannerLayoutBinding(view as ConstraintLayout, button, image)
                return BindingViewHolder(binding)
            }
        }
        // Reached when either lookup failed; for example, a found button but an absent image
        // leaves missingId at R.id.iv_image.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindView(holder: BindingViewHolder, bannerInfo: BannerInfo, position: Int, size: Int) {
        val b = holder.binding
        // Center-crops the image and cross-fades it in; the load is tied to the root view's
        // context.
        Glide.with(b.root.context)
            .load(bannerInfo.imageUrl)
            .transform(CenterCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(b.ivImage)
        // The button is shown only when the action URL is not blank.
        b.bBanner.isVisible = !bannerInfo.actionUrl.isBlank()
        // A new listener is set on every bind, replacing any left over from a recycled holder.
        b.bBanner.setOnClickListener(BannerClickListener(this, bannerInfo))
    }
}
