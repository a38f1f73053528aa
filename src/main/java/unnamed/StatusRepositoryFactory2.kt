package unnamed

import com.ixdedex.status.data.local.AppDatabase

object StatusRepositoryFactory2 : Lambda(2),
    Function2<Scope, ParametersHolder, StatusRepositoryImpl> {
    /**
     * The remote source and database come from the scope, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusRepositoryImpl {
        val statusRemoteSource = scope.get<StatusRemoteSource>()
        val appDatabase = scope.get<AppDatabase>()
        val statusRepositoryImpl = StatusRepositoryImpl(
            statusRemoteSource,
            appDatabase
        )
        return statusRepositoryImpl
    }
}
