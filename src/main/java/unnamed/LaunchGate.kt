package unnamed

/** Whether an activity may relaunch an intent handed back to it (its parent, or a result's source intent). */
object LaunchGate {
    fun isEnabled(): Boolean = true
}
