package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.ui.web.WebViewFragment

/**
 * A click listener: subclasses override [doClick]; made for a WebViewFragment it is the close
 * button, which leaves the page.
 */
open class StickerPackClickListener() : View.OnClickListener {
    private var webViewFragment: WebViewFragment? = null

    constructor(fragment: WebViewFragment) : this() {
        webViewFragment = fragment
    }

    override fun onClick(v: View) = doClick(v)

    open fun doClick(view: View) {
        webViewFragment?.findNavController()?.popBackStack()
    }
}
