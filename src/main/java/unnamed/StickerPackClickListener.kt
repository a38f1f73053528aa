package unnamed

import com.ixdedex.status.holder.status_list.RockyStoryViewHolder
import com.ixdedex.status.ui.base.retrieveData

/** A tap on a Rocky story cell opens that story (once per 500 ms). */
class StickerPackClickListener(private val holder: RockyStoryViewHolder) : StatusClickListener() {
    override fun doClick(view: android.view.View) = holder.detailCallback(holder.retrieveData(), holder.adapterPosition)
}
