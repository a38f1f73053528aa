package unnamed

import android.app.Application

/**
 * The app's base Application; KeeperApplication extends it and keeps the process-wide instance
 * typed as it.
 */
open class BaseApplication : Application()
