package unnamed

/** Builds the app open ad manager from the scope's dependencies. */
object AppOpenAdManagerFactory : (Scope, ParametersHolder) -> AppOpenAdManager {
    /**
     * parameters is ignored; both dependencies are looked up in the scope by class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppOpenAdManager = AppOpenAdManager(
        scope.get(AdRepository::class, null, null) as AdRepository,
        scope.get(BillingManager::class, null, null) as BillingManager,
    )
}
