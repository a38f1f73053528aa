/*
 * Binds the sticker list layout, with a tag name text and the sticker RecyclerView under a
 * ConstraintLayout root. inflate feeds the new view to bind, which needs both children by id and
 * throws otherwise.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of layout f_sticker_list, as Android's build would generate it. */
class FStickerListBinding private constructor(
    private val rootView: ConstraintLayout,
    val tvTagName: TextView,
    val rvSticker: RecyclerView
) : ViewBinding {
    /**
     * Returns the view that bind was given, already cast to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FStickerListBinding =
            bind(inflater.inflate(R.layout.f_sticker_list, parent, attachToParent))

        fun bind(view: View): FStickerListBinding {
            // Each lookup first sets missingId to its own id. A missing tv_tag_name stops the
            // search there and the message names it; rv_sticker is searched only after tv_tag_name
            // is found.
            var missingId = R.id.tv_tag_name
            val tvTagName = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvTagName != null) {
                missingId = R.id.rv_sticker
                val rvSticker = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rvSticker != null) return FStickerListBinding(view as ConstraintLayout, tvTagName, rvSticker)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
