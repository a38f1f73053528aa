package unnamed

import android.app.Activity

/** Runs one of the editor's closing steps on the UI thread; step 2: the edit is saved, close with RESULT_OK. */
class DoodleResultRunnable(private val activity: Activity, private val step: Int) : Runnable {
    override fun run() {
        if (step == 2) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
