/*
 * A callback that ignores its Unit argument, finishes the main activity, then starts the splash
 * activity from it, so the flow restarts at the splash screen.
 */
package unnamed

import android.content.Intent

import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.splash.SplashActivity

class RestartToSplashFunction(
    val activity: MainActivity,
): ArityLambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(
        cbUnit: Unit,
    ): Unit {
        activity.finish();
        activity.startActivity(
            Intent(
                activity,
                SplashActivity::class.java,
            )
        )
        return Unit
    }
}
