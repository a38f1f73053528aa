package unnamed

/** The recommended update may be skipped: the splash goes on. */
class RecommendUpdateHandler(private val onContinue: () -> Unit) : () -> Unit {
    override fun invoke() {
        onContinue()
    }
}
