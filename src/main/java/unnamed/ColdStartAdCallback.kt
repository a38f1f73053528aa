package unnamed

/**
 * Load callback of the cold-start app-open ad on the splash: a loaded ad is handed to the splash
 * view model (ad, adReady); a failed load only reports not ready.
 */
class ColdStartAdCallback(private val model: SplashViewModel) : (Boolean, AdHolder?, Any?) -> Unit {
    override fun invoke(success: Boolean, adHolder: AdHolder?, info: Any?) {
        if (success && adHolder != null) {
            model.mutableAd.post(adHolder)
        }
        model.mutableAdReady.post(success && adHolder != null)
    }
}
