package unnamed

import com.google.android.play.core.install.InstallState

/**
 * The update state InAppUpdateManager hands to its listener: the latest install state reported
 * while an update downloads, or null before any was reported.
 */
class UpdateStatus {
    var installState: InstallState? = null
}
