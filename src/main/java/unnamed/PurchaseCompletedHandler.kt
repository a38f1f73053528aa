package unnamed

/** Closes the premium dialog once the user is premium. */
class PurchaseCompletedHandler(private val fragment: PremiumDialogFragment) : (Boolean) -> Unit {
    override fun invoke(isPremium: Boolean) {
        if (isPremium) fragment.dismissAllowingStateLoss()
    }
}
