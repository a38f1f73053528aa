package unnamed

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status bar; with a light bar its icons turn dark so they stay readable. */
object StatusBarUtil {
    fun changeStatusBarCol(activity: Activity, color: Int, lightStatusBar: Boolean) {
        activity.window.statusBarColor = color
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
