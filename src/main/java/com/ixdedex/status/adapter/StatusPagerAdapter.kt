/*
 * Feeds a RecyclerView list of StatusInfo items with three kinds of holder: player-backed holders
 * for image and video statuses, native-ad holders, and blank placeholders. It also owns one shared
 * SimpleExoPlayer. getItemViewType maps each item's source and media type to a view type, and
 * onCreateViewHolder inflates and checks the matching layout. onBindViewHolder then either loads a
 * preview image or requests an ad once per holder. The adapter observes both the host lifecycle
 * and the player, so pause, resume and every isPlaying change reach it, and onIsPlayingChanged
 * updates whichever holder currentPlayerHolder names. That field and playStartTime are not set in
 * this class, so callers must set them for play and the playing callback to act.
 */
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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.ui.PlayerView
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
import unnamed.loadImageWithTiming
import unnamed.formatDuration
import unnamed.Cache
import unnamed.DialogBinding
import unnamed.OnTouchListenerWrapper

/**
 * Pager adapter for status items that also mirrors the Player API by forwarding nearly every
 * member to player. Lifecycle callbacks onPause and onResume route to pause and play. Image and
 * video items share one player-backed holder type.
 */
class StatusPagerAdapter constructor(
    val player: SimpleExoPlayer,
    val lifecycle: Lifecycle,
    val onPlayRequested: () -> Unit,
    val isPlayingCallback: () -> Boolean,
    val onStatusClick: (StatusInfo) -> Unit,
    private val onTikTokClick: (TikTokStatus) -> Unit,
    private val onNativeAdRequest: ((NativeAd) -> Unit) -> Unit,
    private val onVisibilityChanged: (Boolean) -> Unit
) :
    ListAdapter<StatusInfo, StatusPagerAdapter.BaseViewHolder2>(object : DiffUtil.ItemCallback<StatusInfo>() {
        /**
         * Items are matched by equals, so an item whose data changes counts as a different item
         * and is dispatched as a removal plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: StatusInfo, newItem: StatusInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil only calls this when areItemsTheSame was true, which already means the two are
         * equal, so here it always returns true.
         */
        override fun areContentsTheSame(oldItem: StatusInfo, newItem: StatusInfo): Boolean {
            return oldItem == newItem
        }
    }), DefaultLifecycleObserver, Player.Listener {
    // Epoch milliseconds used as the start of loading; onIsPlayingChanged subtracts it from the
    // current time to get the video load duration it logs. It is not set anywhere in this class.
    var playStartTime: Long = 0
    // The holder that play and onIsPlayingChanged act on. While it is null, play leaves the player
    // untouched and the playing callback skips every holder update.
    var currentPlayerHolder: PlayerViewHolder? = null
    // Keyed by item and passed along with each preview load to loadImageWithTiming; equal
    // StatusInfo values share one entry.
    private val spentTimeMap = HashMap<StatusInfo, Long>()

    // The adapter is handed to lifecycle and to player.addListener here, before any item is
    // bound. That is why callbacks such as onIsPlayingChanged and play must cope with
    // currentPlayerHolder being null.
    init {
        lifecycle.addObserver(this)
        player.playWhenReady = true
        // REPEAT_MODE_ALL wraps the playlist, so a single media item restarts after it ends
        // instead of reaching the ended state.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)
    }

    fun getVideoSize(): VideoSize {
        return this.player.videoSize
    }

    // Binds an image or video status: it resets the recycled preview, loads the detail image into
    // it, shows the loading state, and hands any TikTok data to onTikTokClick. No media is given
    // to player here.
    fun bindVideoHolder(
        holder: PlayerViewHolder,
        i: Int
    ) {
        val statusInfo: StatusInfo
        // getItem can throw when i no longer matches the current list; the holder then keeps
        // whatever it showed from its previous bind.
        statusInfo = try {
            getItem(i)
        } catch (e: Exception) {
            return
        }
        val preview: ImageView = holder.binding.ivPreview
        // Clearing first keeps a recycled holder from showing the previous item's image while the
        // new request loads.
        preview.setImageResource(0)
        val listImageUrl = statusInfo.listImageUrl
        val isWebp: Boolean = listImageUrl.endsWith(".webp")
        if (isWebp) {
            // Loads detailImageUrl, not listImageUrl, at a 500 by 500 target. optionalFitCenter
            // applies fit-centre where Glide can and skips it for resource types it cannot
            // transform, rather than failing the load.
            val request = Glide.with(preview.context).load(statusInfo.detailImageUrl)
                .override(500, 500)
                .optionalFitCenter()
            request.loadImageWithTiming(spentTimeMap, statusInfo, "_detail").into(preview)
        } else {
            val request =
                Glide.with(preview.context).load(statusInfo.detailImageUrl)
                    .override(500, 500)
            val options =
                request.optionalFitCenter()
            options.loadImageWithTiming(spentTimeMap, statusInfo, "_detail")
                .into(preview)
        }
        preview.visibility = View.VISIBLE
        // Controls stay in LOADING until onIsPlayingChanged reports playing and switches them to
        // HIDE.
        holder.setControlState(PlayerControlView.PlayState.LOADING)
        // This runs on every bind of an item that carries TikTok data, not on a user click, so the
        // callback fires again whenever the same item is rebound.
        statusInfo.tikTokStatus?.run {
            onTikTokClick.invoke(this)
        }
    }

    fun getPlayerError(): ExoPlaybackException? {
        return this.player.playerError
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    fun getCurrentCues(): List<Cue> {
        return this.player.currentCues
    }

    fun isCommandAvailable(command: Int): Boolean {
        return this.player.isCommandAvailable(command)
    }

    fun setRepeatMode(repeatMode: Int) {
        this.player.repeatMode = repeatMode
    }

    // Returns 2 for native ads, 1 for images and 0 for videos from the listed sources, and -1 for
    // any other source; onCreateViewHolder turns -1 into a blank placeholder. For example, a
    // DOWNLOADED item whose data is VIDEO yields 0, while a listed source whose type is neither
    // IMAGE nor VIDEO throws NoWhenBranchMatchedException.
    override fun getItemViewType(i: Int): Int {
        val statusInfo: StatusInfo = getItem(i)
        return if (statusInfo.dataType == StatusSourceType.NATIVE_AD) {
            2
        } else {
            if (statusInfo.dataType == StatusSourceType.WHATSAPP || statusInfo.dataType == StatusSourceType.DOWNLOADED || statusInfo.dataType == StatusSourceType.RECOMMENDED || statusInfo.dataType == StatusSourceType.IMGUR || statusInfo.dataType == StatusSourceType.HOT_VIEW || statusInfo.dataType == StatusSourceType.HOT_DOWNLOAD || statusInfo.dataType == StatusSourceType.TIK_TOK || statusInfo.dataType == StatusSourceType.ROCKY_STORY_DETAIL) {
                when (statusInfo.getData<StatusInfo>().type) {
                    StatusInfo.StatusInfoType.IMAGE -> 1
                    StatusInfo.StatusInfoType.VIDEO -> 0
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                -1
            }
        }
    }

    // Unlike pause, this only sets playWhenReady when a holder is current, so a lifecycle resume
    // before any holder is set leaves playWhenReady as it was.
    fun play() {
        if (this.currentPlayerHolder != null) {
            this.player.playWhenReady = true
        }
    }

    fun getApplicationLooper(): Looper {
        return this.player.applicationLooper
    }

    override fun onResume(owner: LifecycleOwner) {
        play()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        i: Int
    ) {
        // Placeholder holders fail both checks and get no binding.
        if (holder is PlayerViewHolder) {
            bindVideoHolder(holder, i)
        } else if (holder is NativeAdViewHolder) {
            // The flag makes each ad holder request an ad only once, even when RecyclerView
            // rebinds it for another position. The index that NativeAdBinder captures is therefore
            // the one from the first bind.
            if (!holder.bound) {
                holder.bound = true
                holder.loadNativeAd(NativeAdBinder(holder, i))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        // View types 0 and 1 share one layout and holder class, so image and video items differ
        // only in what bind and onIsPlayingChanged do to the preview.
        return if (viewType == 0 || viewType == 1) {
            val statusItemView = inflater.inflate(R.layout.i_status_detail, parent, false)
            // Each required child is looked up in turn, and the first missing one aborts with a
            // NullPointerException naming its resource id.
            val previewView = ViewBindings.findChildViewById<ImageView>(statusItemView, R.id.iv_preview)
            if (previewView != null) {
                val controllerView = ViewBindings.findChildViewById<PlayerControlView>(statusItemView, R.id.pcv_controller)
                if (controllerView != null) {
                    val playerView = ViewBindings.findChildViewById<PlayerView>(statusItemView, R.id.pv_video)
                    if (playerView != null) {
                        // PlayPauseAction and PlayerControlAction receive this adapter and become
                        // the holder's play-click and controller-touch callbacks.
                        PlayerViewHolder(
                            Cache(
                                statusItemView as ConstraintLayout,
                                previewView,
                                controllerView,
                                playerView
                            ), PlayPauseAction(this),
                            PlayerControlAction(this)
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: " + statusItemView.resources.getResourceName(
                            R.id.pv_video
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + statusItemView.resources.getResourceName(
                        R.id.pcv_controller
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + statusItemView.resources.getResourceName(
                    R.id.iv_preview
                ))
            }
        } else if (viewType == 2) {
            // The native ad layout gets the same checked lookups, and its root must be a
            // NativeAdView. That root is passed to DialogBinding twice, once as the root and once
            // as the ad view.
            val nativeAdItemView = inflater.inflate(R.layout.i_status_detail_native, parent, false)
            val itemButton = ViewBindings.findChildViewById<Button>(nativeAdItemView, R.id.b_item)
            if (itemButton != null) {
                val itemLayout = ViewBindings.findChildViewById<ConstraintLayout>(nativeAdItemView, R.id.cl_item)
                if (itemLayout != null) {
                    val bodyImage = ViewBindings.findChildViewById<ImageView>(nativeAdItemView, R.id.iv_body)
                    if (bodyImage != null) {
                        val iconImage = ViewBindings.findChildViewById<ImageView>(nativeAdItemView, R.id.iv_icon)
                        if (iconImage != null) {
                            val mediaView = ViewBindings.findChildViewById<MediaView>(nativeAdItemView, R.id.mv_media)
                            if (mediaView != null) {
                                val nativeAdView = nativeAdItemView as NativeAdView
                                val bodyText = ViewBindings.findChildViewById<TextView>(nativeAdItemView, R.id.tv_body)
                                if (bodyText != null) {
                                    val titleText = ViewBindings.findChildViewById<TextView>(nativeAdItemView, R.id.tv_title)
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
                                        throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                                            R.id.tv_title
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                                        R.id.tv_body
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                                    R.id.mv_media
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                                R.id.iv_icon
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                            R.id.iv_body
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                        R.id.cl_item
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + nativeAdItemView.resources.getResourceName(
                    R.id.b_item
                ))
            }
        } else {
            // getItemViewType only ever returns -1, 0, 1 or 2, so this branch handles -1 and gets
            // an empty full-size view.
            PlaceholderViewHolder(parent.context)
        }
    }

    // Unlike play, this runs unconditionally; setting playWhenReady to false keeps the loaded
    // media and position.
    fun pause() {
        this.player.playWhenReady = false
    }

    fun setShuffleModeEnabled(enabled: Boolean) {
        this.player.shuffleModeEnabled = enabled
    }

    fun getMediaMetadata(): MediaMetadata {
        return this.player.mediaMetadata
    }

    // player calls this on every change in whether it is actually playing. onVisibilityChanged
    // receives both true and false, while the holder updates below happen only on true.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onVisibilityChanged.invoke(isPlaying)
        if (isPlaying) {
            val holder = currentPlayerHolder ?: return
            // layoutPosition is RecyclerView.NO_POSITION (-1) while the holder is not laid out,
            // which getStatusInfoAt turns into null, so nothing is updated then.
            val statusInfoAt: StatusInfo = getStatusInfoAt(holder.layoutPosition)
                ?: return
            // The preview image stays visible only for image statuses
            holder.binding.ivPreview.visibility =
                if (statusInfoAt.type == StatusInfo.StatusInfoType.IMAGE) View.VISIBLE else View.GONE
            holder.setControlState(PlayerControlView.PlayState.HIDE)
            // Only video statuses log load time. The elapsed milliseconds since playStartTime are
            // formatted and sent under an event name built from sourceType, e.g. a sourceType that
            // prints as WHATSAPP gives loadWHATSAPP_video_time_in_detail.
            if (statusInfoAt.type == StatusInfo.StatusInfoType.VIDEO) {
                formatDuration(
                    System.currentTimeMillis() - playStartTime
                ).also {
                    AnalyticsTracker.logEvent(
                        "load${statusInfoAt.sourceType}_video_time_in_detail",
                        Bundle().also { bundle ->
                            bundle.putString("time", it)
                        })
                }
            }
        }
    }

    // Only acts when the given view is the very texture view player currently uses (identity,
    // not equality). Any other view is ignored.
    fun clearVideoTextureView(textureView: TextureView?) {
        this.player.clearVideoTextureView(textureView)
    }

    // Bounds-checked lookup that returns null for indices outside 0 until itemCount, e.g. -1 or
    // itemCount itself, and also swallows any exception from getItem.
    fun getStatusInfoAt(i: Int): StatusInfo? {
        var statusInfo: StatusInfo? = null
        if (i >= 0 && i < itemCount) {
            try {
                statusInfo = getItem(i)
            } catch (unused: Exception) {
            }
        }
        return statusInfo
    }

    // Listeners are added straight to player, alongside this adapter, which registers itself in
    // init; removeListener detaches only the listener it is given.
    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    fun getPlaybackState(): Int {
        return this.player.playbackState
    }

    fun clearVideoSurfaceView(view: SurfaceView) {
        this.player.clearVideoSurfaceView(view)
    }

    // stop moves player to the idle state but keeps its playlist; prepare must be called again
    // before playback can resume.
    fun stop() {
        this.player.stop()
    }

    fun getContentPosition(): Long {
        return this.player.contentPosition
    }

    fun removeListener(listener: Player.Listener) {
        this.player.removeListener(listener)
    }

    fun getPlaybackSuppressionReason(): Int {
        return this.player.playbackSuppressionReason
    }

    fun getShuffleModeEnabled(): Boolean {
        return this.player.shuffleModeEnabled
    }

    fun getCurrentPeriodIndex(): Int {
        return this.player.currentPeriodIndex
    }

    fun getCurrentWindowIndex(): Int {
        return this.player.currentWindowIndex
    }

    // Required after stop or a playback error to leave the idle state, and it reloads the media
    // player already holds.
    fun prepare() {
        player.prepare()
    }

    fun getPlaybackParameters(): PlaybackParameters {
        return this.player.playbackParameters
    }

    fun setVideoSurfaceView(view: SurfaceView) {
        this.player.setVideoSurfaceView(view)
    }

    fun getCurrentTrackGroups(): TrackGroupArray {
        return this.player.currentTrackGroups
    }

    fun getDuration(): Long {
        return this.player.duration
    }

    fun getCurrentAdIndexInAdGroup(): Int {
        return player.currentAdIndexInAdGroup
    }

    fun getCurrentTimeline(): Timeline {
        return this.player.currentTimeline
    }

    fun isPlayingAd(): Boolean {
        return this.player.isPlayingAd
    }

    fun isPlaying(): Boolean {
        return this.player.isPlaying
    }

    fun getTotalBufferedDuration(): Long {
        return this.player.totalBufferedDuration
    }

    // index is a window index in the current timeline, and position is in milliseconds, with
    // C.TIME_UNSET meaning that window's default position.
    fun seekTo(index: Int, position: Long) {
        this.player.seekTo(index, position)
    }

    fun getCurrentPosition(): Long {
        return this.player.currentPosition
    }

    // With the REPEAT_MODE_ALL set in init, next wraps from the last window back to the first.
    fun next() {
        this.player.next()
    }

    fun getPlayWhenReady(): Boolean {
        return this.player.playWhenReady
    }

    fun previous() {
        this.player.previous()
    }

    fun setVideoTextureView(textureView: TextureView) {
        this.player.setVideoTextureView(textureView)
    }

    fun clearVideoSurface() {
        this.player.clearVideoSurface()
    }

    fun getContentBufferedPosition(): Long {
        return this.player.contentBufferedPosition
    }

    fun getCurrentAdGroupIndex(): Int {
        return this.player.currentAdGroupIndex
    }


    // Holds the ad layout binding and the ad request function given to the constructor; bound
    // records that this holder has already requested an ad.
    class NativeAdViewHolder(
        val binding: DialogBinding,
        val loadNativeAd: ((NativeAd) -> Unit) -> Unit
    ) : BaseViewHolder2(binding.root) {
        var bound = false
    }

    // Blank view sized MATCH_PARENT both ways, so an unsupported item still fills a full-size
    // slot.
    class PlaceholderViewHolder(context: Context) : BaseViewHolder2(View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) })

    // Turns off PlayerView's own controller so that only the custom PlayerControlView handles
    // touches and the play button, forwarding them to the given callbacks.
    class PlayerViewHolder(val binding: Cache, onPlayClick: () -> Unit, onControllerTouch: () -> Unit) :
        BaseViewHolder2(binding.root) {
        init {
            binding.pvVideo.useController = false
            binding.pcvController.setOnTouchListener(
                OnTouchListenerWrapper {
                    onControllerTouch()
                }
            )
            binding.pcvController.setPlayButtonClickListener { onPlayClick() }
        }

        // Set to LOADING on bind and to HIDE once player reports playing.
        fun setControlState(playState: PlayerControlView.PlayState) {
            binding.pcvController.setPlayButtonStatus(playState)
        }
    }

    // Common supertype that lets one ListAdapter hold player, ad and placeholder holders.
    abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view)

}
