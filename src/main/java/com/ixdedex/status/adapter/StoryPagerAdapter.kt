package com.ixdedex.status.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p
import androidx.recyclerview.widget.u
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.d0
import com.google.android.exoplayer2.e0
import com.google.android.exoplayer2.q
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.v
import com.google.android.exoplayer2.z
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.keeper.R
import com.ixdedex.status.widget.StoryIndexView
import java.util.Objects
import unnamed.IPagerStoryBinding
import unnamed.NotificationItemBinding
import unnamed.ProgressBarBinding
import unnamed.a20
import unnamed.cm1
import unnamed.ff0
import unnamed.m50
import unnamed.mq
import unnamed.uo
import unnamed.vx3
import unnamed.wx3

class StoryPagerAdapter(
    val player: z,
    val lifecycle: androidx.lifecycle.d,
    val pagePreCallback: () -> Unit,
    val pageNextCallback: () -> Unit,
    val pageChangeCallback: (position: Int) -> Unit,
    val nativeAdCallback: (binder: (ad: NativeAd) -> Unit) -> Unit
) : u<TikTokStory, StoryPagerAdapter.BaseViewHolder2>(
    object : p.e<TikTokStory>() {
        /**
         * Stories compare equal here only when the whole item is equal under ==.
         */
        override fun a(oldItem: TikTokStory, newItem: TikTokStory): Boolean {
            return oldItem == newItem
        }

        /**
         * Two stories with the same userID count as the same entry even when their other fields
         * differ.
         */
        override fun b(oldItem: TikTokStory, newItem: TikTokStory): Boolean {
            return oldItem.userID == newItem.userID
        }
    }
), v, v.c, m50 {

    // Playback is resumed and the video view is raised only while this is non-null.
    var currentVideoHolder: VideoViewHolder? = null

    init {
        lifecycle.a(this)
        this.player.O(true)
        this.player.c0(0)
        this.player.n.n(this)
    }

    // Shared holder type so video, ad and placeholder rows can live in one adapter.
    abstract class BaseViewHolder2(view: View) : RecyclerView.e0(view)

    class VideoViewHolder(
        val binding: IPagerStoryBinding,
        pagePre: () -> Unit,
        pageNext: () -> Unit
    ) : BaseViewHolder2(binding.rootView as CardView) {

        /**
         * The player view shows no controller and zooms to fill its frame, cropping the video
         * rather than letterboxing it. The left and right zones step to the previous and next
         * page.
         */
        init {
            (binding.pvVideo as PlayerView).useController = false
            (binding.pvVideo as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            (binding.vLeft as View).setOnClickListener {
                pagePre()
            }
            (binding.vRight as View).setOnClickListener {
                pageNext()
            }
        }

        companion object {
            const val viewType = 0
        }
    }

    class NativeAdViewHolder(
        val binding: NotificationItemBinding,
        pagePre: () -> Unit,
        pageNext: () -> Unit,
        val nativeAdCallback: (binder: (ad: NativeAd) -> Unit) -> Unit
    ) : BaseViewHolder2(binding.rootView as NativeAdView) {

        /**
         * Ensures the ad callback fires once per holder; a recycled holder bound at a new position
         * keeps its first ad and first position.
         */
        var bound: Boolean = false

        init {
            (binding.vLeft as View).setOnClickListener {
                pagePre()
            }
            (binding.vRight as View).setOnClickListener {
                pageNext()
            }
        }
    }

    class PlaceholderViewHolder(context: Context) : BaseViewHolder2(View(context))

    // The literal 1 must match the native ad branch in onCreateViewHolder. Any other type maps to
    // -1, which gets an empty placeholder view.
    override fun getItemViewType(position: Int): Int {
        return when (k.f[position].dataType) {
            TikTokStory.Type.USER -> VideoViewHolder.viewType
            TikTokStory.Type.NATIVE_AD -> 1
            else -> -1
        }
    }

    // The message names the missing id's resource name, so a layout that lacks a required view
    // fails at creation, not at first use.
    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VideoViewHolder.viewType -> {
                val view = inflater.inflate(R.layout.i_pager_story, parent, false)
                val clToolLayout = wx3.c(view, R.id.cl_tool_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_tool_layout)
                val clTopLayout = wx3.c(view, R.id.cl_top_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_top_layout)
                // The CardView root fills both the root and the card slot of the binding.
                val root = view as CardView
                val glCenter = wx3.c(view, R.id.gl_center) as Guideline?
                    ?: throw missingViewException(view, R.id.gl_center)
                val ivAvatar = wx3.c(view, R.id.iv_avatar) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_avatar)
                val ivPreview = wx3.c(view, R.id.iv_preview) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_preview)
                val pvVideo = wx3.c(view, R.id.pv_video) as PlayerView?
                    ?: throw missingViewException(view, R.id.pv_video)
                val sivIndex = wx3.c(view, R.id.siv_index) as StoryIndexView?
                    ?: throw missingViewException(view, R.id.siv_index)
                val tvName = wx3.c(view, R.id.tv_name) as TextView?
                    ?: throw missingViewException(view, R.id.tv_name)
                val vLeft = wx3.c(view, R.id.v_left) as View?
                    ?: throw missingViewException(view, R.id.v_left)
                val vRight = wx3.c(view, R.id.v_right) as View?
                    ?: throw missingViewException(view, R.id.v_right)
                VideoViewHolder(
                    IPagerStoryBinding(
                        root, clToolLayout, clTopLayout, root, glCenter, ivAvatar,
                        ivPreview, pvVideo, sivIndex, tvName, vLeft, vRight
                    ), pagePreCallback, pageNextCallback
                )
            }
            1 -> {
                val view = inflater.inflate(R.layout.i_pager_story_native_ad, parent, false)
                val clToolLayout = wx3.c(view, R.id.cl_tool_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_tool_layout)
                val clTopLayout = wx3.c(view, R.id.cl_top_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_top_layout)
                val cvCard = wx3.c(view, R.id.cv_card) as CardView?
                    ?: throw missingViewException(view, R.id.cv_card)
                val glCenter = wx3.c(view, R.id.gl_center) as Guideline?
                    ?: throw missingViewException(view, R.id.gl_center)
                val ivAvatar = wx3.c(view, R.id.iv_avatar) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_avatar)
                val mvMedia = wx3.c(view, R.id.mv_media) as MediaView?
                    ?: throw missingViewException(view, R.id.mv_media)
                // The NativeAdView root is passed twice, as root and as the ad view.
                val root = view as NativeAdView
                val sivIndex = wx3.c(view, R.id.siv_index) as StoryIndexView?
                    ?: throw missingViewException(view, R.id.siv_index)
                val tvAction = wx3.c(view, R.id.tv_action) as TextView?
                    ?: throw missingViewException(view, R.id.tv_action)
                val tvBody = wx3.c(view, R.id.tv_body) as TextView?
                    ?: throw missingViewException(view, R.id.tv_body)
                val tvName = wx3.c(view, R.id.tv_name) as TextView?
                    ?: throw missingViewException(view, R.id.tv_name)
                val vAction = wx3.c(view, R.id.v_action) as View?
                    ?: throw missingViewException(view, R.id.v_action)
                val vLeft = wx3.c(view, R.id.v_left) as View?
                    ?: throw missingViewException(view, R.id.v_left)
                val vRight = wx3.c(view, R.id.v_right) as View?
                    ?: throw missingViewException(view, R.id.v_right)
                NativeAdViewHolder(
                    NotificationItemBinding(
                        root, clToolLayout, clTopLayout, cvCard, glCenter, ivAvatar, mvMedia,
                        root, sivIndex, tvAction, tvBody, tvName, vAction, vLeft, vRight
                    ), pagePreCallback, pageNextCallback, nativeAdCallback
                )
            }
            else -> {
                // Unknown view types get an empty holder
                PlaceholderViewHolder(parent.context)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                bindStory(holder, position)
            }
            is NativeAdViewHolder -> {
                if (!holder.bound) {
                    holder.bound = true
                    holder.nativeAdCallback(
                        StoryNativeAdBinder(
                            holder,
                            position
                        )
                    )
                }
            }
        }
    }

    fun bindStory(holder: VideoViewHolder, position: Int) {
        // Any exception reading the item at this position returns early and leaves the holder
        // showing its previous content.
        val story = try {
            k.f[position]
        } catch (e: Exception) {
            return
        }
        // Without tikTokData the avatar and name are left as they were.
        story?.tikTokData?.let { ttd ->
            holder.binding.apply {
                val author = ttd.itemInfo.itemStruct.author
                com.bumptech.glide.a.e(ivAvatar.context).l(author.avatarThumb).i(ivAvatar.drawable)
                    .r(mq(), true).B(ivAvatar)
                (tvName as TextView).text = author.nickname
            }
        }
        story?.pages?.let { page ->
            (holder.binding.sivIndex as StoryIndexView).apply {
                val statusSize = page.statusInfos.size
                val currentPage = page.position
                // Keep one progress bar per page
                if (childCount < statusSize) {
                    repeat(statusSize - childCount) {
                        // Inflated with a null parent, so the layout's own layout_ params are
                        // dropped; the LinearLayout.LayoutParams below replace them.
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.v_story_index_progress, null, false)
                        Objects.requireNonNull(view, "rootView")
                        val bar = view as ProgressBar
                        val progressBinding = ProgressBarBinding(bar, bar)
                        addView(
                            progressBinding.progressBar as ProgressBar,
                            LinearLayout.LayoutParams(
                                0,
                                (2f * Resources.getSystem().displayMetrics.density).toInt()
                            ).apply {
                                weight = 1f
                                rightMargin =
                                    (2f * Resources.getSystem().displayMetrics.density).toInt()
                            }
                        )
                    }
                } else if (childCount > statusSize) {
                    // Children are collected first and removed afterwards, because removing inside
                    // the loop would shift indices and change childCount.
                    val deleteChilds: MutableList<View> = ArrayList()
                    for (index in 0 until childCount) {
                        val child: View = this.getChildAt(index) ?: throw IndexOutOfBoundsException()
                        // The first (childCount - statusSize) children are removed, from the
                        // front: with 5 bars and 3 statuses, bars 0 and 1 go.
                        if (index < childCount - statusSize) {
                            deleteChilds.add(child)
                        }
                    }
                    deleteChilds.forEach { view ->
                        removeView(view)
                    }
                }
                // The running animator is cancelled before the bars are reset, so it doesn't act
                // on them after this point.
                currentIndex = currentPage
                animator?.cancel()
                for (index in 0 until childCount) {
                    val child: View = this.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    if (child is ProgressBar) {
                        // Bars before the current page are full and the rest, including the
                        // current one, start at 0: with currentPage 2, bars 0 and 1 show 100.
                        child.progress = when (index) {
                            in 0 until currentPage -> 100
                            else -> 0
                        }
                    }
                }
            }
            page.currentPage.detailImageUrl.let { url ->
                (holder.binding.ivPreview as ImageView).apply {
                    // The preview goes in front and the overlay is raised again above it, so the
                    // overlay stays on top; the order matters.
                    bringToFront()
                    holder.binding.overlayLayout.bringToFront()
                    com.bumptech.glide.a.e(context).l(url).i(drawable).q(ff0.c, uo()).B(this)
                }
            }
        }
    }

    // Both resume paths restart playback only while a video holder is current. S and pause always
    // stop, with no such check.
    override fun h() {
        if (currentVideoHolder != null) {
            player.O(true)
        }
    }

    override fun m0(owner: cm1) {
        if (currentVideoHolder != null) {
            player.O(true)
        }
    }

    override fun S(owner: cm1) {
        player.O(false)
    }

    override fun pause() = player.O(false)

    override fun l0(): Looper = player.n.z

    // Page changes are passed to pageChangeCallback rather than to player.
    override fun D(i: Int) {
        pageChangeCallback(i)
    }

    override fun c0(i: Int) {
        player.c0(i)
    }

    override fun s(b: Boolean) {
        player.s(b)
    }

    // These members forward straight to player with no change; only D, y0 and the play/pause
    // overrides add their own logic.
    override fun M(): PlaybackException? = player.M()
    override fun X(): List<a20> = player.X()
    override fun A(): vx3 = player.A()
    override fun b0(i: Int): Boolean = player.b0(i)
    override fun B(listener: v.e) = player.B(listener)
    override fun E(): Int = player.E()
    override fun F(surfaceView: SurfaceView?) = player.F(surfaceView)
    override fun K() = player.K()
    override fun Q(): Long = player.Q()
    override fun R(listener: v.e) = player.R(listener)
    override fun U(): Int = player.U()
    override fun W(): Boolean = player.W()
    override fun Z(): Int = player.Z()
    override fun a0(): Int = player.a0()
    override fun c() = player.c()
    override fun d(): com.google.android.exoplayer2.u = player.d()
    override fun e0(surfaceView: SurfaceView?) = player.e0(surfaceView)
    override fun g0(): e0 = player.g0()
    override fun getDuration(): Long = player.getDuration()
    override fun h0(): Int = player.h0()
    override fun i0(): d0 = player.i0()
    override fun l(): Boolean = player.l()
    override fun n0(): Boolean = player.n0()
    override fun o(): Long = player.o()
    override fun p(index: Int, position: Long) = player.p(index, position)
    override fun p0(): Long = player.p0()
    override fun q0() = player.q0()
    override fun r(): Boolean = player.r()
    override fun s0() = player.s0()
    override fun t0(textureView: TextureView?) = player.t0(textureView)
    override fun u0() = player.u0()
    override fun v0(): q = player.v0()
    override fun w0(): Long = player.w0()
    override fun y(): Int = player.y()
    // Mirrors the preview order in bindStory: the video view comes to the front, then the overlay
    // above it. Nothing happens when inactive or with no current holder.
    override fun y0(active: Boolean) {
        if (active && currentVideoHolder != null) {
            currentVideoHolder!!.binding.apply {
                (pvVideo as PlayerView).bringToFront()
                overlayLayout.bringToFront()
            }
        }
    }

    override fun z(textureView: TextureView?) {
        player.z(textureView)
    }
}
