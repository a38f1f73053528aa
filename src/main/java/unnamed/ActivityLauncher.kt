package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import com.ixdedex.status.KeeperApplication

/**
 * Relaunches an intent at the activity it resolves to; an intent that resolves to none has no
 * launch info, and the caller starts it as it is.
 */
object ActivityLauncher {
    fun findLaunchInfo(intent: Intent): ActivityInfo? =
        intent.resolveActivityInfo(KeeperApplication.getAppContext().packageManager, 0)

    fun launch(activity: Activity, info: ActivityInfo, intent: Intent, requestCode: Int?) {
        val target = Intent(intent).setClassName(info.packageName, info.name)
        if (requestCode != null) activity.startActivityForResult(target, requestCode) else activity.startActivity(target)
    }
}
