/*
 * Suspend job that posts a fixed pageable flag to the view model's viewPagerPageable value.
 */
package unnamed

class SetViewPagerPageableJob(
    private val viewModel: MainViewModel,
    private val pageable: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.viewPagerPageable.postValue(pageable)
    }
}
