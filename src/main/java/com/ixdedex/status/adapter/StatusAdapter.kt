package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusAdViewHolder
import com.ixdedex.status.holder.status_list.StatusBannerViewHolder
import com.ixdedex.status.holder.status_list.StatusDownloadedViewHolder
import com.ixdedex.status.holder.status_list.StatusHotViewHolder
import com.ixdedex.status.holder.status_list.StatusRecommendViewHolder
import com.ixdedex.status.holder.status_list.StatusTikTokStoryListViewHolder
import com.ixdedex.status.holder.status_list.StatusTikTokViewHolder
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.AdContentBinding
import unnamed.BannerLayoutBinding
import unnamed.IStatusAdAdmobBinding
import unnamed.ITikTokStoryListBinding
import unnamed.NotificationItemBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

/**
 * Maps each StatusSourceType to its view holder and hands each holder only the callbacks its type
 * uses.
 */
class StatusAdapter(
    lifecycleOwner: LifecycleOwner,
    private val nativeAdRequester: (listener: (NativeAd) -> Unit) -> Unit,
    private val onStatusClick: (StatusInfo, Int?) -> Unit,
    private val onStatusShare: (StatusInfo, Int?) -> Unit,
    private val onStatusSave: (StatusInfo, Int?) -> Unit,
    private val onBannerClick: (targetHost: String) -> Unit,
    private val onTikTokStatusClick: (tikTokStatus: TikTokStatus) -> Unit,
    private val onHotStatusAction: (StatusInfo, Int?) -> Unit,
    private val storiesProvider: () -> List<TikTokStory>,
    private val onStoryClick: (TikTokStory) -> Unit,
    private val onStoryAction: (TikTokStory, Int?) -> Unit,
    private val onStoriesLoaded: (Boolean) -> Unit
) : BaseListAdapter<StatusInfo, StatusSourceType>(lifecycleOwner) {

    /**
     * values() returns a new array on every call, so it is read once and the same array is
     * returned each time.
     */
    override val dataTypes = StatusSourceType.values()

    override fun createViewHolder(parent: ViewGroup, viewType: StatusSourceType): BaseViewHolder<StatusInfo>? {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The cast throws ClassCastException for any enum that is not a StatusSourceType; types
        // not listed below get a null holder.
        val viewHolder = when (viewType as StatusSourceType) {
            StatusSourceType.BANNER -> {
                // The parent is passed so layout params are resolved, with attachToParent false
                // because RecyclerView attaches the item view itself.
                val viewBinding = BannerLayoutBinding.inflate(layoutInflater, parent, false)
                // Banner and story-list holders also receive the lifecycle owner; the other
                // holders get only their callbacks.
                StatusBannerViewHolder(viewBinding, lifecycleOwner, onBannerClick)
            }
            StatusSourceType.WHATSAPP -> {
                val viewBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
                StatusWhatsAppViewHolder(viewBinding, onStatusClick, onStatusShare, onStatusSave)
            }
            StatusSourceType.DOWNLOADED -> {
                val viewBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
                StatusDownloadedViewHolder(viewBinding, onStatusClick, onStatusShare, onStatusSave)
            }
            StatusSourceType.IMGUR -> {
                val viewBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
                StatusRecommendViewHolder(viewBinding, onStatusClick, onStatusShare, onStatusSave)
            }
            // Both hot kinds share one holder, which adds onHotStatusAction to the common click,
            // share and save callbacks.
            StatusSourceType.HOT_VIEW, StatusSourceType.HOT_DOWNLOAD -> {
                val viewBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
                StatusHotViewHolder(viewBinding, onStatusClick, onStatusShare, onStatusSave, onHotStatusAction)
            }
            StatusSourceType.TIK_TOK -> {
                val viewBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
                StatusTikTokViewHolder(viewBinding, onStatusClick, onStatusShare, onStatusSave, onTikTokStatusClick)
            }
            StatusSourceType.NATIVE_AD -> {
                // This binding is assembled by hand, so each required child is looked up and a
                // missing one throws NullPointerException naming the resource.
                val view = layoutInflater.inflate(R.layout.i_status_ad_admob, parent, false)
                val adContentView = ViewBindings.findChildViewById(view, R.id.ad_content)
                    ?: throw missingView(view, R.id.ad_content)
                // The card widgets are searched under the ad_content subtree, not from the item
                // root.
                val cardButton = ViewBindings.findChildViewById(adContentView, R.id.b_card) as Button?
                    ?: throw missingView(adContentView, R.id.b_card)
                val infosLayout = ViewBindings.findChildViewById(adContentView, R.id.cl_infos) as ConstraintLayout?
                    ?: throw missingView(adContentView, R.id.cl_infos)
                val cardView = ViewBindings.findChildViewById(adContentView, R.id.cv_card) as CardView?
                    ?: throw missingView(adContentView, R.id.cv_card)
                val iconView = ViewBindings.findChildViewById(adContentView, R.id.iv_icon) as AppCompatImageView?
                    ?: throw missingView(adContentView, R.id.iv_icon)
                val mediaView = ViewBindings.findChildViewById(adContentView, R.id.mv_card) as MediaView?
                    ?: throw missingView(adContentView, R.id.mv_card)
                val actionText = ViewBindings.findChildViewById(adContentView, R.id.tv_action) as TextView?
                    ?: throw missingView(adContentView, R.id.tv_action)
                val bodyText = ViewBindings.findChildViewById(adContentView, R.id.tv_body) as TextView?
                    ?: throw missingView(adContentView, R.id.tv_body)
                val titleText = ViewBindings.findChildViewById(adContentView, R.id.tv_title) as TextView?
                    ?: throw missingView(adContentView, R.id.tv_title)
                // Arguments are positional and must follow the AdContentBinding constructor order;
                // the ad_content view itself must be a ConstraintLayout or the cast throws.
                val adContent = AdContentBinding(
                    adContentView as ConstraintLayout,
                    cardButton,
                    infosLayout,
                    cardView,
                    iconView,
                    mediaView,
                    actionText,
                    bodyText,
                    titleText
                )
                // The layout root must be a CardView, otherwise this cast throws
                // ClassCastException.
                val rootCard = view as CardView
                val nativeAdView = ViewBindings.findChildViewById(view, R.id.nav) as NativeAdView?
                    ?: throw missingView(view, R.id.nav)
                // The same root card fills both the first and the third constructor slots.
                val bindViewHolder = IStatusAdAdmobBinding(rootCard, adContent, rootCard, nativeAdView)
                StatusAdViewHolder(bindViewHolder, nativeAdRequester)
            }
            StatusSourceType.TIK_TOK_STORY_LIST -> {
                // The layout root must be a ConstraintLayout for the cast below, and rv_stories
                // must be a RecyclerView.
                val view = layoutInflater.inflate(R.layout.i_tik_tok_story_list, parent, false)
                val storiesView = ViewBindings.findChildViewById(view, R.id.rv_stories) as RecyclerView?
                    ?: throw missingView(view, R.id.rv_stories)
                val viewBinding = ITikTokStoryListBinding(view as ConstraintLayout, storiesView)
                StatusTikTokStoryListViewHolder(
                    viewBinding,
                    lifecycleOwner,
                    storiesProvider,
                    onStoryClick,
                    onStoryAction,
                    onStoriesLoaded
                )
            }
            else -> null
        }
        return viewHolder
    }

    // Error raised when a view required by a binding is absent from the inflated layout
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
