/*
 * Factory that ignores both arguments and always returns a new BasicViewModel.
 */
package unnamed

object ViewModelCreator : (jv2, k60) -> BasicViewModel {
    override fun invoke(scope: jv2, params: k60): BasicViewModel {
        return BasicViewModel()
    }
}
