package unnamed

import com.ixdedex.status.ui.main.MainActivity

class ClearViewModelAction(
    val activity: MainActivity,
): ArityLambda(0), Function0<Unit> {
    override fun invoke(): Unit {
        // Only the view model is cleared; the activity is not finished here.
        val viewModel = activity.viewModel()
        viewModel.clear();
        return Unit
    }
}
