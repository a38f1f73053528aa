package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A no op [ViewPager2.PageTransformer].
 */
open class NoOpPageTransformer : ViewPager2.PageTransformer {
    /**
     * Leaves every page as it is, whatever its position.
     */
    override fun transformPage(
        view: View,
        position: Float
    ) {
        // No op
    }
}
