package unnamed

/**
 * Runs the splash progress, which gives the cold-start ad its time to load; the second
 * argument is not used.
 */
class LoadAdLambda(private val viewModel: SplashViewModel, private val unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.startProgress()
    }
}
