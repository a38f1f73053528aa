package unnamed

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base of the app's screens: each shares the activity's MainViewModel and is recorded as a screen
 * when it resumes.
 */
abstract class BaseFragment : Fragment() {

    val mainViewModel: MainViewModel by sharedViewModel()

    open fun getScreenName(): String = getSimpleClassName(this)

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(getScreenName(), this::class.java.simpleName)
    }

    /** Whether the screen shows a banner ad. */
    open fun isBannerEnabled(): Boolean = true
}
