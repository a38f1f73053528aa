/*
 * Creates sticker list holders on top of BaseListAdapter. createViewHolder inflates the
 * image-sticker layout for STICKER and returns null for every other view type, while dataTypes
 * exposes the full set of StickerListViewType constants.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdedex.status.data.remote.entities.enums.StickerListViewType
import com.ixdedex.status.holder.sticker_list.StickerItemViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.remote.entities.StickerItem
import unnamed.StickerItemLayoutBinding

class StickerItemAdapter(
    lifecycleOwner: LifecycleOwner
) : BaseListAdapter<StickerItem, StickerListViewType>(lifecycleOwner) {
    /**
     * Enum values() returns a fresh array on each call, so the array is built once here and reused
     * by dataTypes.
     */
    private val viewTypes = StickerListViewType.values()

    /**
     * Only STICKER gets a holder; the null returned for other types is left for BaseListAdapter to
     * handle.
     */
    override fun createViewHolder(parent: ViewGroup, dataType: StickerListViewType): BaseViewHolder<StickerItem>? {
        return when (dataType) {
            StickerListViewType.STICKER -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.i_sticker_image_item, parent, false)
                // Each child view is required, and a missing one throws a NullPointerException
                // naming its resource id.
                val stickerButton = ViewBindings.findChildViewById<Button>(inflate, R.id.b_sticker)
                if (stickerButton != null) {
                    val playIcon = ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_play)
                    if (playIcon != null) {
                        val stickerImage = ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_sticker)
                        if (stickerImage != null) {
                            // This cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            StickerItemViewHolder(
                                StickerItemLayoutBinding(
                                    inflate as ConstraintLayout,
                                    stickerButton,
                                    playIcon,
                                    stickerImage
                                )
                            )
                        } else {
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                                R.id.iv_sticker
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                            R.id.iv_play
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                        R.id.b_sticker
                    ))
                }
            }
            else -> null
        }
    }

    /**
     * Every constant in declaration order, including those that createViewHolder returns null for.
     */
    override val dataTypes: Array<StickerListViewType>
        get() = viewTypes

}
