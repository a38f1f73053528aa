/*
 * Binds the sticker detail layout. inflate inflates it, looks up each required child by id, casts
 * it to its view type and hands all of them to the private constructor. It fails at once when any
 * child is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of R.layout.f_sticker_detail. */
class StickerDetailBinding private constructor(
    val root: ConstraintLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val ivTray: ImageView,
    val tvName: TextView,
    val tvPublisher: TextView,
    val tvType: TextView,
    val clShare: ConstraintLayout,
    val rvSticker: RecyclerView,
    val flAdContainer: FrameLayout,
    val bFunction: FrameLayout,
    val tvFunction: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StickerDetailBinding {
            val view = inflater.inflate(R.layout.f_sticker_detail, parent, attachToParent)
            // This id list and the v[index] casts below share one order, so inserting an id shifts
            // every later index. Example: v[7] is R.id.rv_sticker, cast to RecyclerView.
            val ids = intArrayOf(R.id.iv_back, R.id.tv_title, R.id.iv_tray, R.id.tv_name, R.id.tv_publisher, R.id.tv_type,
                R.id.cl_share, R.id.rv_sticker, R.id.fl_ad_container, R.id.b_function, R.id.tv_function)
            val v = ids.map {
                // A missing id throws a NullPointerException that names the resource, and a child
                // of the wrong type throws ClassCastException at the casts below.
                ViewBindings.findChildViewById<View>(view, it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            // The inflated root itself must be a ConstraintLayout.
            return StickerDetailBinding(view as ConstraintLayout, v[0] as ImageView, v[1] as TextView, v[2] as ImageView,
                v[3] as TextView, v[4] as TextView, v[5] as TextView, v[6] as ConstraintLayout, v[7] as RecyclerView,
                v[8] as FrameLayout, v[9] as FrameLayout, v[10] as TextView)
        }
    }
}
