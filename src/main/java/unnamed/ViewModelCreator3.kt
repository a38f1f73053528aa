package unnamed

object ViewModelCreator3 : Lambda(2),
    Function2<Scope, ParametersHolder, AdDownloadViewModel> {
    /**
     * Both repositories come from the scope on each call, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdDownloadViewModel {
        val statusRepository = scope.get<StatusRepositoryImpl>()
        val adRepository = scope.get<AdRepository>()
        val adDownloadViewModel = AdDownloadViewModel(
            statusRepository,
            adRepository
        )
        return adDownloadViewModel
    }
}
