package unnamed

import androidx.lifecycle.LiveData

class PremiumViewModel(
    val inAppBillingManager: BillingManager,
    val userSettingHelper: UserSettingHelper,
    val appOpenAdManager: AppOpenAdManager,
) : BaseViewModel() {
    val premiumEvent = AdLiveData<Unit>()
    /**
     * Exposed read-only so only this view model posts premium events.
     */
    val premiumTrigger: LiveData<Unit>
        get() = premiumEvent

    val premiumDialogEvent = AdLiveData<Unit>()
    val premiumDialogTrigger: LiveData<Unit>
        get() = premiumDialogEvent
    val isPremium: LiveData<Boolean>
    init {
        // The same instance is handed to the billing manager; the cast holds because it was
        // created as AdLiveData.
        isPremium = AdLiveData<Boolean>()
        inAppBillingManager.premiumLiveData = isPremium as AdLiveData<Boolean>
    }

    fun showPremiumDialog() {
        launchDataLoad {
            // Premium users only see the dialog when remote config enables it
            if (!inAppBillingManager.isPremium || RemoteConfig.getInstance().getBoolean("is_enable_premium"))
                // Non-premium users always get the event; it is posted from the UI side.
                launchUi { premiumDialogEvent.publish(Unit) }
        }
    }

    // What the status lists read: the premium state and the billing manager's isPremium.
    val premiumState: LiveData<Boolean> get() = isPremium
    val premiumInfo: BillingManager get() = inAppBillingManager
}
