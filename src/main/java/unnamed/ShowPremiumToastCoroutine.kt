/*
 * Fires premiumEvent through launchUi unless the user is premium and the is_enable_premium config
 * flag is off.
 */
package unnamed

class ShowPremiumToastCoroutine(private val viewModel: PremiumViewModel) {

    operator fun invoke() {
        if (viewModel.inAppBillingManager.isPremium &&
            !RemoteConfig.getInstance().getBoolean("is_enable_premium")
        ) {
            return
        }

        viewModel.launchUi {
            viewModel.premiumEvent.setValue(Unit)
        }
    }

}
