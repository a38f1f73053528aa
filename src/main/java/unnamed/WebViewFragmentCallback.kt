/*
 * Logs each finished page's URL at error level, tagged with the owning fragment's simple class
 * name.
 */
package unnamed

import android.util.Log
import com.ixdedex.status.ui.web.WebViewFragment

/** WebViewFragment's page-finished callback: logs the page. */
class WebViewFragmentCallback(private val fragment: WebViewFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        Log.e(fragment.getSimpleClassName(), "page finished: $url")
    }
}
