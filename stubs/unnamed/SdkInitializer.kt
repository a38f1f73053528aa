package unnamed

import android.content.Context
import android.util.Log

/**
 * Stand-in for the start of an outside SDK that the app initialises at launch and that is not in
 * this project or any registry (presumably the "collector" whose messages are io.etp.collector):
 * it records that it was started, with the application context, and sends nothing.
 */
object SdkInitializer {
    @Volatile
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
        Log.i("SdkInitializer", "initialized (stand-in: nothing is sent)")
    }
}
