package com.ixdedex.status.holder.sticker_list

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.AnalyticsLogger
import unnamed.StickerPackClickListener
import com.ixdedex.status.keeper.databinding.IStickerPackBinding

class StickerPackViewHolder(
    private val binding: IStickerPackBinding,
    val clickCallback: (StickerInfo) -> Unit
) : BaseViewHolder<StickerInfo>(binding.root) {

    init {
        // The listener is attached once per holder; it receives the holder, not a particular item.
        binding.btnView.setOnClickListener(StickerPackClickListener(this))
    }

    override fun bind(data: StickerInfo, position: Int) {
        super.bind(data, position)
        with(binding) {
            val context = itemView.context

            tvName.text = data.name
            tvAuthor.text = data.author

            Glide.with(context).load(data.trayUrl).thumbnail(0.5f).into(ivTray)

            // Up to the first four images fill the four preview slots; a pack with fewer images
            // fills only as many slots as it has images.
            val otherItems = data.images.toMutableList().subList(0, minOf(4, data.images.size))
            val stickerViews = listOf(ivSticker1, ivSticker2, ivSticker3, ivSticker4)

            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Each preview is decoded at a quarter of the screen width, e.g. 1080 px gives 270 ×
            // 270.
            val width = displayMetrics.widthPixels / 4

            otherItems.forEachIndexed { index, item ->
                Glide.with(context)
                    .load(item.url)
                    .override(width, width)
                    .thumbnail(0.5f)
                    .into(stickerViews[index])
            }
            // A recycled row keeps no sticker of the pack it showed before in the slots left over.
            stickerViews.drop(otherItems.size).forEach { Glide.with(context).clear(it) }

            // This runs on every bind, so a pack scrolled back into view is logged again.
            AnalyticsLogger.instance.logEvent("sticker_list_item", bundleOf("name" to data.name))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
