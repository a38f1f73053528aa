package unnamed

/**
 * Koin singleton factory for [DownloadServiceHolder].
 */
private val singletonCreator: Function2<Scope, ParametersHolder, DownloadServiceHolder> = { scope, params ->
    DownloadServiceHolder(scope.get< RemoteDataService>())
}
