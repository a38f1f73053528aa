/*
 * Fills one status list cell and forwards its clicks. Listeners wired once in init pass
 * retrieveData() and adapterPosition to the detail, download and send callbacks. Each bind sets
 * the name, video badge, share and download views from the item, loads a thumbnail at half the
 * screen width and logs an analytics event named for the source type. StatusTikTokViewHolder runs
 * this bind first, then adjusts the views.
 */
package com.ixdedex.status.holder.status_list

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.ui.base.BaseViewHolder
import com.ixdedex.status.ui.base.retrieveData
import unnamed.AnalyticsTracker
import unnamed.NotificationItemBinding
import unnamed.RemoteConfig
import unnamed.StatusClickListener
import unnamed.formatDate
import unnamed.loadImageWithTiming
import unnamed.*

open class StatusWhatsAppViewHolder(
    val binding: NotificationItemBinding,
    private val detailCallback: (StatusInfo, Int) -> Unit,
    private val downloadCallback: (StatusInfo, Int) -> Unit,
    private val sendCallback: (StatusInfo, Int) -> Unit) : BaseViewHolder<StatusInfo>(binding.root) {


    var isTikTokContent: Boolean = false
    // Each holder has its own map, passed with the item to loadImageWithTiming; its keys rely on
    // StatusInfo equality.
    private val timestamps: HashMap<StatusInfo, Long> = HashMap()
    init {

        // Because the listeners are set here once, retrieveData() and adapterPosition are read
        // when a click happens, not when the holder is built.
        binding.vCard.setOnClickListener(object : StatusClickListener() {
            override fun doClick(view: View) {
                detailCallback(retrieveData(),adapterPosition)
            }
        })


        binding.vDownload.setOnClickListener(object : StatusClickListener() {
            override fun doClick(view: View) {
                downloadCallback(retrieveData(),adapterPosition)
            }
        })

        binding.vSendToWa.setOnClickListener(object : StatusClickListener() {
            override fun doClick(view: View) {
                sendCallback(retrieveData(),adapterPosition)
            }
        })

    }


    override fun bind(data: StatusInfo, pos: Int) {
        super.bind(data,pos)

        val context = itemView.context

        // WhatsApp items show their formatted last-modified date instead of an author. Otherwise
        // "bob" becomes "@bob", "@bob" is kept, and a blank author gives "", which hides the view
        // below.
        val usernameViewText = when {
            data.sourceType == StatusSourceType.WHATSAPP -> {
                formatDate(data.lastModify)
            }
            data.author.isBlank() -> ""
            data.author.startsWith("@") -> data.author
            else -> "@${data.author}"
        }

        val isVideo = StatusInfo.StatusInfoType.VIDEO == data.type
        val videoTipStyle = RemoteConfig.getInstance().getString("status_list_item_video_tip_style")

        // Only the exact remote-config values "icon" and "tag" show a badge on videos; any other
        // value, or a non-video item, hides both.
        if(isVideo && videoTipStyle == "icon"){
            binding.ivPlayIcon.visibility = View.VISIBLE
            binding.ivVideoTag.visibility = View.GONE
        }else if(isVideo && videoTipStyle == "tag") {
            binding.ivPlayIcon.visibility = View.GONE
            binding.ivVideoTag.visibility = View.VISIBLE
        }else{
            binding.ivPlayIcon.visibility = View.GONE
            binding.ivVideoTag.visibility = View.GONE
        }

        binding.tvUsername.text = usernameViewText
        binding.tvUsername.visibility = if (usernameViewText.isBlank()) View.GONE else View.VISIBLE



        binding.tvShareCount.text = data.shareCount
        binding.tvShareCount.visibility = if (data.shareCount.isBlank()) View.GONE else View.VISIBLE

        // The WhatsApp icon follows the share count, so both hide together when the count is
        // blank.
        binding.ivWa.visibility = if (data.shareCount.isBlank()) View.GONE else View.VISIBLE

        binding.ivDownload.visibility = if(data.sourceType != StatusSourceType.WHATSAPP) View.GONE else View.VISIBLE

        // The text is the position and source type, e.g. "3 WHATSAPP", but the view stays hidden.
        binding.tvSourceType.text = "$pos ${data.sourceType}"
        binding.tvSourceType.visibility =View.GONE



        val thumbnailUrl: String? = data.listImageUrl
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        windowManager.defaultDisplay.getMetrics(dm)
        // Thumbnails are requested at half the screen width
        val cellSize = (dm.widthPixels /2)

        // A 1081-pixel-wide display gives a cellSize of 540 after integer division, so the image
        // is loaded at 540x540.
        val thumbRequest = Glide
            .with(context)
            .load(thumbnailUrl)
            .override(cellSize,cellSize)
            .loadImageWithTiming(timestamps,data,"_list")

        thumbRequest.into(binding.ivImage)

        // This when has no else branch, so a new StatusSourceType value will not compile until it
        // gets an event name here.
        val eventName = when(data.sourceType){
            StatusSourceType.WHATSAPP->{"whatsapp_status_list_item"}
            StatusSourceType.RECOMMENDED->{"recommend_status_list_item"}
            StatusSourceType.IMGUR->{"imgur_status_list_item"}
            StatusSourceType.DOWNLOADED->{"downloaded_status_list_item"}
            StatusSourceType.HOT_VIEW->{"hot_view_status_list_item"}
            StatusSourceType.HOT_DOWNLOAD->{"hot_download_status_list_item"}
            StatusSourceType.NATIVE_AD->{"ad_status_list_item"}
            StatusSourceType.BANNER->{"banner_status_list_item"}
            StatusSourceType.TIK_TOK->{"tik_tok_status_list_item"}
            StatusSourceType.TIK_TOK_STORY_LIST->{"tik_tok_story_list_item"}
            StatusSourceType.ROCKY_STORY_DETAIL->{"rocky_story_detail_list_item"}

        }

        val bundle = Bundle().apply {
            putString("id", data.name)
        }
        // The event is logged on every bind with the item's name as "id", so rebinding the same
        // item logs it again.
        AnalyticsTracker.logEvent(eventName, bundle)

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
