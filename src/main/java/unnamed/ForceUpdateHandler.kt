package unnamed

/**
 * The forced update's upgrade: the app can't go on from this version, so the splash's
 * continuation is not run.
 */
class ForceUpdateHandler(private val onContinue: () -> Unit) : () -> Unit {
    override fun invoke() {
    }
}
