/*
 * Turns a list of stories into RecyclerView pages, each showing either a user's video story or a
 * native ad, and ties one shared ExoPlayer to the host lifecycle. Items are diffed by userID.
 * getItemViewType picks a holder kind, onCreateViewHolder inflates the layout and checks its child
 * views, and onBindViewHolder either fills the page through bindStory or hands an ad binder to
 * nativeAdCallback once per holder. Left and right tap zones on every page call pagePreCallback
 * and pageNextCallback. The adapter also listens to the player: state changes go to
 * pageChangeCallback, and when playback starts, the current video holder's PlayerView is raised
 * above its preview image. currentVideoHolder is shared state that gates both resuming and that
 * raise, and most of the other public methods forward straight to the player.
 */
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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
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

/**
 * nativeAdCallback is given a function that binds a loaded NativeAd into one holder, so the caller
 * decides when an ad is ready and applies it later.
 */
class StoryPagerAdapter(
    val player: SimpleExoPlayer,
    val lifecycle: Lifecycle,
    val pagePreCallback: () -> Unit,
    val pageNextCallback: () -> Unit,
    val pageChangeCallback: (playbackState: Int) -> Unit,
    val nativeAdCallback: (binder: (ad: NativeAd) -> Unit) -> Unit
) : ListAdapter<TikTokStory, StoryPagerAdapter.BaseViewHolder2>(
    object : DiffUtil.ItemCallback<TikTokStory>() {
        /**
         * Contents are compared with TikTokStory's equals, so any field change makes DiffUtil
         * rebind that page.
         */
        override fun areContentsTheSame(oldItem: TikTokStory, newItem: TikTokStory): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is the userID alone, so two entries with the same userID are treated as the
         * same page, even when their contents differ.
         */
        override fun areItemsTheSame(oldItem: TikTokStory, newItem: TikTokStory): Boolean {
            return oldItem.userID == newItem.userID
        }
    }
), DefaultLifecycleObserver, Player.Listener {

    // Read by play, onResume and onIsPlayingChanged but never assigned in this class, so whoever
    // drives paging must set it for playback to resume and for the video to be raised.
    var currentVideoHolder: VideoViewHolder? = null

    // Registering here means the adapter starts receiving lifecycle and player events as soon as
    // it is built. playWhenReady starts playback once prepared, and repeat off lets a video reach
    // its end state, which onPlaybackStateChanged passes on.
    init {
        lifecycle.addObserver(this)
        this.player.playWhenReady = true
        this.player.repeatMode = Player.REPEAT_MODE_OFF
        this.player.addListener(this)
    }

    // A common base lets one ListAdapter hold video, ad and placeholder holders.
    abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view)

    class VideoViewHolder(
        val binding: IPagerStoryBinding,
        pagePre: () -> Unit,
        pageNext: () -> Unit
    ) : BaseViewHolder2(binding.rootView) {

        /**
         * With controls hidden, the whole page is free for tap zones. Zoom mode fills the page and
         * crops the video rather than letterboxing it.
         */
        init {
            binding.pvVideo.useController = false
            binding.pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            binding.vLeft.setOnClickListener {
                pagePre()
            }
            binding.vRight.setOnClickListener {
                pageNext()
            }
        }

        companion object {
            /**
             * This must equal the value getItemViewType returns for USER items. The ad type is the
             * literal 1 both there and in onCreateViewHolder, so those two places must change
             * together.
             */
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
         * Set on first bind, so the ad request runs once per holder instance. A recycled holder
         * keeps the ad it first received.
         */
        var bound: Boolean = false

        /**
         * On ad pages the two divider views serve as the previous and next tap zones.
         */
        init {
            (binding.downloadDivider as View).setOnClickListener {
                pagePre()
            }
            (binding.sendDivider as View).setOnClickListener {
                pageNext()
            }
        }
    }

    // An empty, unsized View. onBindViewHolder has no branch for it, so it stays blank.
    class PlaceholderViewHolder(context: Context) : BaseViewHolder2(View(context))

    // For example, a USER item maps to 0 and a NATIVE_AD item to 1. Any other type maps to -1,
    // which onCreateViewHolder turns into a placeholder.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).dataType) {
            TikTokStory.Type.USER -> VideoViewHolder.viewType
            TikTokStory.Type.NATIVE_AD -> 1
            else -> -1
        }
    }

    // The message carries the resource name for the id, so a layout missing a child view fails
    // with a readable error rather than a bare null.
    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VideoViewHolder.viewType -> {
                // attachToRoot is false because RecyclerView adds the item view itself.
                val view = inflater.inflate(R.layout.i_pager_story, parent, false)
                // Each required child is looked up by id and cast to its widget type. A missing
                // child throws before any holder exists.
                val clToolLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_tool_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_tool_layout)
                val clTopLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_top_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_top_layout)
                // The root is passed twice to the binding, once as the root and once in the card
                // slot.
                val root = view as CardView
                val glCenter = ViewBindings.findChildViewById<View>(view, R.id.gl_center) as Guideline?
                    ?: throw missingViewException(view, R.id.gl_center)
                val ivAvatar = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_avatar)
                val ivPreview = ViewBindings.findChildViewById<View>(view, R.id.iv_preview) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_preview)
                val pvVideo = ViewBindings.findChildViewById<View>(view, R.id.pv_video) as PlayerView?
                    ?: throw missingViewException(view, R.id.pv_video)
                val sivIndex = ViewBindings.findChildViewById<View>(view, R.id.siv_index) as StoryIndexView?
                    ?: throw missingViewException(view, R.id.siv_index)
                val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                    ?: throw missingViewException(view, R.id.tv_name)
                val vLeft = ViewBindings.findChildViewById<View>(view, R.id.v_left)
                    ?: throw missingViewException(view, R.id.v_left)
                val vRight = ViewBindings.findChildViewById<View>(view, R.id.v_right)
                    ?: throw missingViewException(view, R.id.v_right)
                VideoViewHolder(
                    IPagerStoryBinding(
                        root, clToolLayout, clTopLayout, root, glCenter, ivAvatar,
                        ivPreview, pvVideo, sivIndex, tvName, vLeft, vRight
                    ), pagePreCallback, pageNextCallback
                )
            }
            1 -> {
                // The ad layout's root must be a NativeAdView, because the holder's superclass
                // constructor casts binding.rootView to that type.
                val view = inflater.inflate(R.layout.i_pager_story_native_ad, parent, false)
                val clToolLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_tool_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_tool_layout)
                val clTopLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_top_layout) as ConstraintLayout?
                    ?: throw missingViewException(view, R.id.cl_top_layout)
                val cvCard = ViewBindings.findChildViewById<View>(view, R.id.cv_card) as CardView?
                    ?: throw missingViewException(view, R.id.cv_card)
                val glCenter = ViewBindings.findChildViewById<View>(view, R.id.gl_center) as Guideline?
                    ?: throw missingViewException(view, R.id.gl_center)
                val ivAvatar = ViewBindings.findChildViewById<View>(view, R.id.iv_avatar) as ImageView?
                    ?: throw missingViewException(view, R.id.iv_avatar)
                val mvMedia = ViewBindings.findChildViewById<View>(view, R.id.mv_media) as MediaView?
                    ?: throw missingViewException(view, R.id.mv_media)
                // As with the video layout, the root fills two slots of the binding.
                val root = view as NativeAdView
                val sivIndex = ViewBindings.findChildViewById<View>(view, R.id.siv_index) as StoryIndexView?
                    ?: throw missingViewException(view, R.id.siv_index)
                val tvAction = ViewBindings.findChildViewById<View>(view, R.id.tv_action) as TextView?
                    ?: throw missingViewException(view, R.id.tv_action)
                val tvBody = ViewBindings.findChildViewById<View>(view, R.id.tv_body) as TextView?
                    ?: throw missingViewException(view, R.id.tv_body)
                val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
                    ?: throw missingViewException(view, R.id.tv_name)
                val vAction = ViewBindings.findChildViewById<View>(view, R.id.v_action)
                    ?: throw missingViewException(view, R.id.v_action)
                val vLeft = ViewBindings.findChildViewById<View>(view, R.id.v_left)
                    ?: throw missingViewException(view, R.id.v_left)
                val vRight = ViewBindings.findChildViewById<View>(view, R.id.v_right)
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

    // Placeholder holders match neither branch and are left untouched.
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                bindStory(holder, position)
            }
            is NativeAdViewHolder -> {
                // bound is flipped before the callback runs, so a second bind of the same holder,
                // even at another position, does not request another ad.
                if (!holder.bound) {
                    holder.bound = true
                    // The binder captures this holder and position, so when the caller later
                    // applies an ad, it lands on this page.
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

    // Fills a video page from the item at position. Avatar and name come from tikTokData, and the
    // index bar and preview come from pages. Each part is skipped when its source is null.
    fun bindStory(holder: VideoViewHolder, position: Int) {
        // getItem throws when position is outside the current list. The method then returns, and
        // the holder keeps whatever it showed before.
        val story = try {
            getItem(position)
        } catch (e: Exception) {
            return
        }
        story?.tikTokData?.let { ttd ->
            holder.binding.apply {
                val author = ttd.itemInfo.itemStruct.author
                // Using the current drawable as the placeholder keeps the previous avatar on
                // screen until the new one loads. CircleCrop makes it round.
                Glide.with(ivAvatar.context).load(author.avatarThumb).placeholder(ivAvatar.drawable)
                    .transform(CircleCrop()).into(ivAvatar)
                tvName.text = author.nickname
            }
        }
        story?.pages?.let { page ->
            holder.binding.sivIndex.apply {
                // statusSize is the number of bars needed, and currentPage is the zero-based page
                // being shown.
                val statusSize = page.statusInfos.size
                val currentPage = page.position
                // Keep one progress bar per page
                if (childCount < statusSize) {
                    // For example, with 5 statuses and 3 existing bars, two bars are inflated and
                    // appended.
                    repeat(statusSize - childCount) {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.v_story_index_progress, null, false)
                        Objects.requireNonNull(view, "rootView")
                        val bar = view as ProgressBar
                        val progressBinding = ProgressBarBinding(bar, bar)
                        // Width 0 with weight 1 splits the row evenly among the bars. Height and
                        // right margin are 2dp worked out from the system density: at density 3.0
                        // that is 6px.
                        addView(
                            progressBinding.progressBar,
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
                    // Children are collected first and removed afterwards, because removing while
                    // iterating would shift the indexes.
                    val deleteChilds: MutableList<View> = ArrayList()
                    for (index in 0 until childCount) {
                        val child: View = this.getChildAt(index) ?: throw IndexOutOfBoundsException()
                        // The leading children are dropped. For example, with 7 bars and 4
                        // statuses, the bars at indexes 0 to 2 go and 4 remain.
                        if (index < childCount - statusSize) {
                            deleteChilds.add(child)
                        }
                    }
                    deleteChilds.forEach { view ->
                        removeView(view)
                    }
                }
                // Cancelling the index view's animator before resetting progress keeps a running
                // animation from touching the new values.
                currentIndex = currentPage
                animator?.cancel()
                // Bars before the current page are full and the rest are empty. For example, with
                // currentPage 2, bars 0 and 1 show 100 and bars 2 and up show 0.
                for (index in 0 until childCount) {
                    val child: View = this.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    if (child is ProgressBar) {
                        child.progress = when (index) {
                            in 0 until currentPage -> 100
                            else -> 0
                        }
                    }
                }
            }
            page.getCurrentPage().detailImageUrl.let { url ->
                holder.binding.ivPreview.apply {
                    // The preview is raised over the video, and then the overlay over the preview,
                    // so the still image shows until onIsPlayingChanged raises the video again.
                    bringToFront()
                    holder.binding.overlayLayout.bringToFront()
                    // The old drawable stays as the placeholder, so the previous frame shows while
                    // the new preview loads. optionalCenterInside scales the image down only when
                    // it is larger than the view.
                    Glide.with(context).load(url).placeholder(drawable).optionalCenterInside().into(this)
                }
            }
        }
    }

    // Both resume paths restart playback only while a video holder is current. onPause and pause
    // always stop, with no such check.
    fun play() {
        // With no current video holder, for example while an ad page is shown, the call does
        // nothing.
        if (currentVideoHolder != null) {
            player.playWhenReady = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (currentVideoHolder != null) {
            player.playWhenReady = true
        }
    }

    // Pausing only clears playWhenReady. The loaded media and its position stay in the player.
    override fun onPause(owner: LifecycleOwner) {
        player.playWhenReady = false
    }

    fun pause() { player.playWhenReady = false }

    // Player callbacks arrive on this looper, so callers can use it to post work that must run on
    // the player's thread.
    fun getApplicationLooper(): Looper = player.applicationLooper

    // Playback state changes go to pageChangeCallback, which runs the story bar and turns the
    // page at the end.
    override fun onPlaybackStateChanged(playbackState: Int) {
        pageChangeCallback(playbackState)
    }

    // This overrides the REPEAT_MODE_OFF set in init. With repeat on, a video may never reach its
    // end state, so pageChangeCallback would not see it.
    fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        player.shuffleModeEnabled = shuffleModeEnabled
    }

    // These members forward straight to player with no change; only onPlaybackStateChanged,
    // onIsPlayingChanged and the play/pause overrides add their own logic.
    fun getPlayerError(): ExoPlaybackException? = player.playerError
    fun getCurrentCues(): List<Cue> = player.currentCues
    fun getVideoSize(): VideoSize = player.videoSize
    fun isCommandAvailable(command: Int): Boolean = player.isCommandAvailable(command)
    fun addListener(listener: Player.Listener) = player.addListener(listener)
    fun getPlaybackState(): Int = player.playbackState
    fun clearVideoSurfaceView(surfaceView: SurfaceView?) = player.clearVideoSurfaceView(surfaceView)
    fun stop() = player.stop()
    fun getContentPosition(): Long = player.contentPosition
    fun removeListener(listener: Player.Listener) = player.removeListener(listener)
    fun getPlaybackSuppressionReason(): Int = player.playbackSuppressionReason
    fun getShuffleModeEnabled(): Boolean = player.shuffleModeEnabled
    fun getCurrentPeriodIndex(): Int = player.currentPeriodIndex
    fun getCurrentWindowIndex(): Int = player.currentWindowIndex
    fun prepare() = player.prepare()
    fun getPlaybackParameters(): PlaybackParameters = player.playbackParameters
    fun setVideoSurfaceView(surfaceView: SurfaceView?) = player.setVideoSurfaceView(surfaceView)
    fun getCurrentTrackGroups(): TrackGroupArray = player.currentTrackGroups
    fun getDuration(): Long = player.duration
    fun getCurrentAdIndexInAdGroup(): Int = player.currentAdIndexInAdGroup
    fun getCurrentTimeline(): Timeline = player.currentTimeline
    fun isPlayingAd(): Boolean = player.isPlayingAd
    fun isPlaying(): Boolean = player.isPlaying
    fun getTotalBufferedDuration(): Long = player.totalBufferedDuration
    fun seekTo(index: Int, position: Long) = player.seekTo(index, position)
    fun getCurrentPosition(): Long = player.currentPosition
    fun next() = player.next()
    fun getPlayWhenReady(): Boolean = player.playWhenReady
    fun previous() = player.previous()
    fun setVideoTextureView(textureView: TextureView?) = player.setVideoTextureView(textureView)
    fun clearVideoSurface() = player.clearVideoSurface()
    fun getMediaMetadata(): MediaMetadata = player.mediaMetadata
    fun getContentBufferedPosition(): Long = player.contentBufferedPosition
    fun getCurrentAdGroupIndex(): Int = player.currentAdGroupIndex
    override fun onIsPlayingChanged(active: Boolean) {
        // Only a real start of playback on a current video page flips the stacking. The video goes
        // above the preview set by bindStory, and the overlay is raised again so it stays on top.
        if (active && currentVideoHolder != null) {
            currentVideoHolder!!.binding.apply {
                pvVideo.bringToFront()
                overlayLayout.bringToFront()
            }
        }
    }

    // Forwards to the player like the members above.
    fun clearVideoTextureView(textureView: TextureView?) {
        player.clearVideoTextureView(textureView)
    }
}
