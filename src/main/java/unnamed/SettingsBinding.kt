package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout f_settings; SettingsFragment looks the views up and passes them in order. */
class SettingsBinding(
    val root: ConstraintLayout,
    val clClearCache: ConstraintLayout,
    val clCopyNotificationToken: ConstraintLayout,
    val clLanguage: ConstraintLayout,
    val clNotification: ConstraintLayout,
    val clPrivatePolicy: ConstraintLayout,
    val clRateApp: ConstraintLayout,
    val clSaveStatusDirectory: ConstraintLayout,
    val clScanStatusDirectory: ConstraintLayout,
    val clTestMediation: ConstraintLayout,
    val clVersion: ConstraintLayout,
    val ivBack: ImageView,
    val ivShare: ImageView,
    val llDebug: LinearLayoutCompat,
    val clRoot: ConstraintLayout,
    val tvCacheDirSize: TextView,
    val tvClearCache: TextView,
    val tvCopyNotificationToken: TextView,
    val tvLanguage: TextView,
    val tvNotification: TextView,
    val tvPrivatePolicy: TextView,
    val tvRateApp: TextView,
    val tvResetGdpr: TextView,
    val tvSaveStatusDirectory: TextView,
    val tvSaveStatusDirectoryName: TextView,
    val tvScanStatusDirectory: TextView,
    val tvSetGdprDeviceId: TextView,
    val tvTestMediation: TextView,
    val tvTitle: TextView,
    val tvVersion: TextView,
    val tvVersionName: TextView,
    val vPrivatePolicy: View,
    val vVersion: View,
)
