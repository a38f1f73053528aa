/*
 * Binds one sticker pack row: a ConstraintLayout root and eight required children. inflate hands
 * the new view to bind, which finds every child by id in one pass and fills the fields from the
 * results by position.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of layout i_sticker_pack, as Android's build would generate it. */
class IStickerPackBinding private constructor(
    private val rootView: ConstraintLayout,
    val ivTray: ImageView,
    val tvName: TextView,
    val tvAuthor: TextView,
    val btnView: Button,
    val ivSticker1: ImageView,
    val ivSticker2: ImageView,
    val ivSticker3: ImageView,
    val ivSticker4: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IStickerPackBinding =
            bind(inflater.inflate(R.layout.i_sticker_pack, parent, attachToParent))

        fun bind(view: View): IStickerPackBinding {
            // This id order must match the positions read below, where views[0] is iv_tray and
            // views[7] is iv_sticker4. Reordering an id would cast a view to the wrong type or put
            // it in the wrong field.
            val ids = intArrayOf(R.id.iv_tray, R.id.tv_name, R.id.tv_author, R.id.btn_view, R.id.iv_sticker1, R.id.iv_sticker2, R.id.iv_sticker3, R.id.iv_sticker4)
            // map throws at the first id that is not found and names it, so when map returns,
            // views holds exactly eight entries.
            val views = ids.map {
                ViewBindings.findChildViewById<View>(view, it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return IStickerPackBinding(view as ConstraintLayout, views[0] as ImageView, views[1] as TextView, views[2] as TextView,
                views[3] as Button, views[4] as ImageView, views[5] as ImageView, views[6] as ImageView, views[7] as ImageView)
        }
    }
}
