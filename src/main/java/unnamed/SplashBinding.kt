/*
 * Binds the splash layout by looking up both of its required children by id. bind either returns a
 * complete binding or throws.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of layout a_splash. */
class SplashBinding private constructor(
    private val rootView: View,
    val progressBar: ProgressBar,
    val versionView: View
) {
    fun root(): View = rootView

    companion object {
        fun bind(view: View): SplashBinding {
            // missingId tracks the id being looked up, so the exception names the first view not
            // found; if both are absent, it reports pb_progress.
            var missingId = R.id.pb_progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progressBar != null) {
                missingId = R.id.tv_version
                val versionView = ViewBindings.findChildViewById<View>(view, missingId)
                if (versionView != null) {
                    return SplashBinding(view, progressBar, versionView)
                }
            }
            // Reached whenever either lookup returns null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
