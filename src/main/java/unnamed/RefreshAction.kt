/*
 * No-argument callback that has StatusListFragment show its recommend sheet for the held fragment.
 */
package unnamed

class RefreshAction(private val viewModel: StatusListFragment) : Function0<Unit> {
    override fun invoke() {
        StatusListFragment.showRecommendSheet(viewModel)
    }
}
