package unnamed

import com.ixdedex.status.holder.status_list.RockyStoryViewHolder
import com.ixdedex.status.holder.sticker_list.StickerPackViewHolder
import com.ixdedex.status.ui.base.retrieveData

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.ui.web.WebViewFragment

/**
 * A click listener: subclasses override [doClick]; made for a WebViewFragment it is the close
 * button, which leaves the page; made for a Rocky story cell it opens that story.
 */
open class StickerPackClickListener() : View.OnClickListener {
    private var webViewFragment: WebViewFragment? = null
    private var rockyStoryHolder: RockyStoryViewHolder? = null
    private var stickerPackHolder: StickerPackViewHolder? = null

    constructor(fragment: WebViewFragment) : this() {
        webViewFragment = fragment
    }

    constructor(holder: RockyStoryViewHolder) : this() {
        rockyStoryHolder = holder
    }

    constructor(holder: StickerPackViewHolder) : this() {
        stickerPackHolder = holder
    }

    override fun onClick(v: View) = doClick(v)

    open fun doClick(view: View) {
        webViewFragment?.findNavController()?.popBackStack()
        rockyStoryHolder?.let { it.detailCallback(it.retrieveData(), it.adapterPosition) }
        stickerPackHolder?.let { it.clickCallback(it.retrieveData()) }
    }
}
