package unnamed

import com.ixdedex.status.ui.main.MainActivity

class ClearViewModelAction(
    val activity: MainActivity,
): ArityLambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        // The toast's upgrade opens the premium dialog; the activity is not finished here.
        val viewModel = activity.premiumViewModel()
        viewModel.showPremiumDialog();
        return Unit
    }
}
