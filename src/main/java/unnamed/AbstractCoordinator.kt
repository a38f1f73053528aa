/*
 * Extends BaseFragment2 with a ValueFactory and two abstract hooks: building a ViewState and
 * applying a UiState.
 */
package unnamed

abstract class AbstractCoordinator(
    presentableName: FqName,
    val dataSource: ValueFactory,
    parentElement: DescriptorScope
) :
    BaseFragment2(parentElement, presentableName) {

    abstract fun buildState(): ViewState

    abstract fun applyState(uiState: UiState)
}
