package com.ixdedex.status.adapter

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.d0
import com.google.android.exoplayer2.e0
import com.google.android.exoplayer2.q
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.v
import com.google.android.exoplayer2.z
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.status_detail.PlayerControlView
import java.util.HashMap
import kotlin.NoWhenBranchMatchedException
import unnamed.AnalyticsTracker
import unnamed.AppUtilsKt
import unnamed.Cache
import unnamed.Cue
import unnamed.DialogBinding
import unnamed.LifecycleOwner
import unnamed.OnTouchListenerWrapper
import unnamed.VideoSize
import unnamed.ViewBindings
import unnamed.ff0
import unnamed.lp0
import unnamed.m50
import unnamed.pf3
import unnamed.r04
import unnamed.t04

/**
 * Pager adapter for status items that also implements v by forwarding nearly every member to
 * player. Lifecycle callbacks S and m0 route to pause and h. Image and video items share one
 * player-backed holder type.
 */
class StatusPagerAdapter constructor(
    private val player: z,
    private val lifecycle: Lifecycle,
    private val onPlayRequested: () -> Unit,
    private val isPlayingCallback: () -> Boolean,
    private val onStatusClick: (StatusInfo?) -> Unit,
    private val onTikTokClick: (TikTokStatus?) -> Unit,
    private val onNativeAdRequest: ((NativeAd?) -> Unit) -> Unit,
    private val onVisibilityChanged: (Boolean) -> Unit
) :
    ListAdapter<StatusInfo, StatusPagerAdapter.BaseViewHolder2>(object : DiffUtil.ItemCallback<StatusInfo>() {
        /**
         * Both checks use equals, so any change to a StatusInfo shows up as a removal plus an
         * insertion rather than an in-place update. The holder is rebound from scratch and its
         * preview reloads.
         */
        override fun areItemsTheSame(oldItem: StatusInfo, newItem: StatusInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: StatusInfo, newItem: StatusInfo): Boolean {
            return oldItem == newItem
        }
    }), m50, v, v.c {
    var playStartTime: Long = 0
    var currentPlayerHolder: PlayerViewHolder? = null
    // Keyed by StatusInfo equality, so two equal statuses share one entry.
    private val spentTimeMap = HashMap<StatusInfo, Long>()

    // The adapter is handed to lifecycle and to player.n here, before any item is bound. That is
    // why callbacks such as y0 and h must cope with currentPlayerHolder being null.
    init {
        lifecycle.a(this)
        player.O(true)
        player.c0(2)
        player.n.n(this)
    }

    override fun A(): VideoSize {
        return this.player.R
    }

    fun bindVideoHolder(
        holder: PlayerViewHolder,
        i: Int
    ) {
        val statusInfo: StatusInfo
        // A stale position makes getItem throw. Binding is then skipped entirely, leaving the
        // holder's previous preview and control state untouched.
        statusInfo = try {
            getItem(i)
        } catch (e: Exception) {
            return
        }
        val preview: ImageView = holder.binding.ivPreview as ImageView
        // Cleared before loading so a recycled holder does not show the previous status while the
        // new image arrives.
        preview.setImageResource(0)
        val listImageUrl = statusInfo.listImageUrl
        // Only the list URL decides the branch. The detail URL is what gets loaded in both
        // branches.
        val isWebp: Boolean = pf3.J(listImageUrl, ".webp", false, 2)
        if (isWebp) {
            // Both branches cap the decoded size at 500x500 and record load time under the
            // "_detail" suffix.
            val request = Glide.with(preview.context).load(statusInfo.detailImageUrl)
                .override(500, 500)
                .s(r04::class.java, t04(lp0()), false)
            AppUtilsKt.trackLoadTime(request, spentTimeMap, statusInfo, "_detail").B(preview)
        } else {
            val request =
                Glide.with(preview.context).load(statusInfo.detailImageUrl)
                    .override(500, 500)
            val options =
                request.q(ff0.a, lp0())
            options.I = true
            AppUtilsKt.trackLoadTime(options, spentTimeMap, statusInfo, "_detail")
                .B(preview)
        }
        preview.visibility = View.VISIBLE
        // Controls stay in LOADING until y0 reports playing and switches them to HIDE.
        holder.setControlState(PlayerControlView.PlayState.LOADING)
        // This runs during binding, not on a tap. Every rebind of a position with a tikTokStatus
        // invokes onTikTokClick again.
        statusInfo.tikTokStatus?.run {
            onTikTokClick.invoke(this)
        }
    }

    override fun M(): PlaybackException {
        return this.player.M()
    }

    override fun S(owner: LifecycleOwner) {
        pause()
    }

    override fun X(): MutableList<Cue> {
        this.player.T()
        return this.player.M
    }

    override fun b0(i: Int): Boolean {
        return this.player.q().k.a.get(i)
    }

    override fun c0(i: Int) {
        this.player.T()
        this.player.n.c0(i)
    }

    // 2 is a native ad, 1 an image, 0 a video, and -1 a placeholder. For the listed sources, data
    // must be a StatusInfo with a non-null type, otherwise the cast or the !! throws.
    override fun getItemViewType(i: Int): Int {
        val statusInfo: StatusInfo = getItem(i)
        val viewType = if (statusInfo.dataType_2 == StatusSourceType.NATIVE_AD) {
            2
        } else {
            if (statusInfo.dataType_2 == StatusSourceType.WHATSAPP || statusInfo.dataType_2 == StatusSourceType.DOWNLOADED || statusInfo.dataType_2 == StatusSourceType.RECOMMENDED || statusInfo.dataType_2 == StatusSourceType.IMGUR || statusInfo.dataType_2 == StatusSourceType.HOT_VIEW || statusInfo.dataType_2 == StatusSourceType.HOT_DOWNLOAD || statusInfo.dataType_2 == StatusSourceType.TIK_TOK || statusInfo.dataType_2 == StatusSourceType.ROCKY_STORY_DETAIL) {
                when ((statusInfo.data as StatusInfo).type!!) {
                    StatusInfo.StatusInfoType.IMAGE -> 1
                    StatusInfo.StatusInfoType.VIDEO -> 0
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                -1
            }
        }
        return viewType
    }

    // Resumes only while a holder is current. pause, by contrast, always applies.
    override fun h() {
        if (this.currentPlayerHolder != null) {
            this.player.O(true)
        }
    }

    override fun l0(): Looper {
        return this.player.n.z
    }

    override fun m0(owner: LifecycleOwner) {
        h()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        i: Int
    ) {
        // Placeholder holders get no binding. Type 0 and type 1 both arrive here as
        // PlayerViewHolder.
        if (holder is PlayerViewHolder) {
            bindVideoHolder(holder, i)
        } else if (holder is NativeAdViewHolder) {
            // The ad request runs once per holder. bound is never cleared, so a recycled ad holder
            // keeps its first ad when shown at another position.
            if (!holder.bound) {
                holder.bound = true
                holder.loadNativeAd(NativeAdBinder(holder, i))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): BaseViewHolder2 {
        val from = LayoutInflater.from(parent.context)
        // Video (0) and image (1) use the same layout and holder. The preview image covers the
        // image case.
        return if (i == 0 || i == 1) {
            val inflate = from.inflate(R.layout.i_status_detail, parent, false)
            // Each required child is looked up in turn. The first missing one throws with its
            // resource name, so a broken layout fails at creation rather than at bind.
            val previewView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_preview)
            if (previewView != null) {
                val controllerView = ViewBindings.findChildViewById<PlayerControlView>(inflate, R.id.pcv_controller)
                if (controllerView != null) {
                    val playerView = ViewBindings.findChildViewById<PlayerView>(inflate, R.id.pv_video)
                    if (playerView != null) {
                        PlayerViewHolder(
                            Cache(
                                inflate as ConstraintLayout,
                                previewView,
                                controllerView,
                                playerView
                            ), PlayPauseAction(this),
                            PlayerControlAction(this)
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                            R.id.pv_video
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                        R.id.pcv_controller
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.iv_preview
                ))
            }
        } else if (i == 2) {
            val inflate2 = from.inflate(R.layout.i_status_detail_native, parent, false)
            val itemButton = ViewBindings.findChildViewById<Button>(inflate2, R.id.b_item)
            if (itemButton != null) {
                val itemLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate2, R.id.cl_item)
                if (itemLayout != null) {
                    val bodyImage = ViewBindings.findChildViewById<ImageView>(inflate2, R.id.iv_body)
                    if (bodyImage != null) {
                        val iconImage = ViewBindings.findChildViewById<ImageView>(inflate2, R.id.iv_icon)
                        if (iconImage != null) {
                            val mediaView = ViewBindings.findChildViewById<MediaView>(inflate2, R.id.mv_media)
                            if (mediaView != null) {
                                // The inflated root must itself be a NativeAdView. It is passed
                                // twice, as the binding root and as the ad view.
                                val nativeAdView = inflate2 as NativeAdView
                                val bodyText = ViewBindings.findChildViewById<TextView>(inflate2, R.id.tv_body)
                                if (bodyText != null) {
                                    val titleText = ViewBindings.findChildViewById<TextView>(inflate2, R.id.tv_title)
                                    if (titleText != null) {
                                        NativeAdViewHolder(
                                            DialogBinding(
                                                nativeAdView,
                                                itemButton,
                                                itemLayout,
                                                bodyImage,
                                                iconImage,
                                                mediaView,
                                                nativeAdView,
                                                bodyText,
                                                titleText
                                            ), onNativeAdRequest
                                        )
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                                            R.id.tv_title
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                                        R.id.tv_body
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                                    R.id.mv_media
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                                R.id.iv_icon
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                            R.id.iv_body
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                        R.id.cl_item
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(
                    R.id.b_item
                ))
            }
        } else {
            // Any other type, including -1, gets an empty View so the pager always has a page to
            // show.
            PlaceholderViewHolder(parent.context)
        }
    }

    override fun pause() {
        this.player.O(false)
    }

    override fun s(enabled: Boolean) {
        this.player.T()
        this.player.n.s(enabled)
    }

    override fun v0(): q {
        return this.player.n.M
    }

    // The visibility callback fires for both true and false. Everything after it runs only when
    // playing is true.
    override fun y0(isPlaying: Boolean) {
        onVisibilityChanged.invoke(isPlaying)
        if (isPlaying) {
            val holder = currentPlayerHolder ?: return
            // layoutPosition can be out of range while the list changes; getStatusInfoAt then
            // returns null and nothing is updated.
            val statusInfoAt: StatusInfo = getStatusInfoAt(holder.layoutPosition)
                ?: return
            // The preview image stays visible only for image statuses
            (holder.binding.ivPreview as ImageView).visibility =
                if (statusInfoAt.type == StatusInfo.StatusInfoType.IMAGE) View.VISIBLE else View.GONE
            holder.setControlState(PlayerControlView.PlayState.HIDE)
            if (statusInfoAt.type == StatusInfo.StatusInfoType.VIDEO) {
                // Elapsed time is measured from playStartTime. While it is still 0, the value is
                // the full current epoch time.
                AppUtilsKt.formatDuration(
                    System.currentTimeMillis() - playStartTime
                ).also {
                    // The event name embeds sourceType, so each source logs under its own event.
                    AnalyticsTracker.logEvent(
                        "load${statusInfoAt.sourceType}_video_time_in_detail",
                        Bundle().also { bndle ->
                            bndle.putString("time", it)
                        })
                }
            }
        }
    }

    // Only acts when the given view is the very instance held in player.E (identity, not
    // equality). Any other view is ignored.
    override fun z(textureView: TextureView?) {
        this.player.T()
        if (textureView != null && textureView === this.player.E) {
            this.player.v()
        }
    }

    // Never throws. Returns null for a negative or too-large index, or when getItem fails.
    fun getStatusInfoAt(i: Int): StatusInfo? {
        var statusInfo: StatusInfo? = null
        val itemCount: Int = itemCount
        if (i >= 0 && i < itemCount) {
            try {
                statusInfo = getItem(i)
            } catch (unused: Exception) {
            }
        }
        return statusInfo
    }

    // From here on, members forward unchanged to player.
    override fun B(listener: v.e) {
        player.B(listener)
    }

    override fun E(): Int {
        return this.player.E()
    }

    override fun F(view: SurfaceView) {
        this.player.F(view)
    }

    override fun K() {
        this.player.K()
    }

    override fun Q(): Long {
        return this.player.Q()
    }

    override fun R(listener: v.e) {
        this.player.R(listener)
    }

    override fun U(): Int {
        return this.player.U()
    }

    override fun W(): Boolean {
        return this.player.W()
    }

    override fun Z(): Int {
        return this.player.Z()
    }

    override fun a0(): Int {
        return this.player.a0()
    }

    override fun c() {
        player.c()
    }

    override fun d(): com.google.android.exoplayer2.u {
        return this.player.d()
    }

    override fun e0(view: SurfaceView) {
        this.player.e0(view)
    }

    override fun g0(): e0 {
        return this.player.g0()
    }

    override fun getDuration(): Long {
        return this.player.getDuration()
    }

    override fun h0(): Int {
        return player.h0()
    }

    override fun i0(): d0 {
        return this.player.i0()
    }

    override fun l(): Boolean {
        return this.player.l()
    }

    override fun n0(): Boolean {
        return this.player.n0()
    }

    override fun o(): Long {
        return this.player.o()
    }

    override fun p(index: Int, position: Long) {
        this.player.p(index, position)
    }

    override fun p0(): Long {
        return this.player.p0()
    }

    override fun q0() {
        this.player.q0()
    }

    override fun r(): Boolean {
        return this.player.r()
    }

    override fun s0() {
        this.player.s0()
    }

    override fun t0(textureView: TextureView) {
        this.player.t0(textureView)
    }

    override fun u0() {
        this.player.u0()
    }

    override fun w0(): Long {
        return this.player.w0()
    }

    override fun y(): Int {
        return this.player.y()
    }


    // bound is set by onBindViewHolder and never reset, which limits each holder to one ad
    // request.
    class NativeAdViewHolder(
        val binding: DialogBinding,
        val loadNativeAd: ((NativeAd?) -> Unit) -> Unit
    ) : BaseViewHolder2(binding.root) {
        var bound = false
    }

    // Backs view type -1 with an empty View and no binding.
    class PlaceholderViewHolder(context: Context) : BaseViewHolder2(View(context))

    class PlayerViewHolder(val binding: Cache, onPlayClick: () -> Unit, onControllerTouch: () -> Unit) :
        BaseViewHolder2(binding.root) {
        /**
         * PlayerView's own controller is turned off. Play clicks and controller touches go only
         * through the adapter-supplied callbacks.
         */
        init {
            (binding.pvVideo as PlayerView).useController = false
            (binding.pcvController as PlayerControlView).setOnTouchListener(
                OnTouchListenerWrapper {
                    onControllerTouch()
                }
            )
            (binding.pcvController as PlayerControlView).setPlayButtonClickListener { onPlayClick() }
        }

        fun setControlState(playState: PlayerControlView.PlayState) {
            (binding.pcvController as PlayerControlView).setPlayButtonStatus(playState)
        }
    }

    // Common base so one ListAdapter can hold player, ad and placeholder holders.
    abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view)

}
