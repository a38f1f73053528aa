package unnamed

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin singleton factory for [DownloadServiceHolder].
 */
val SingletonCreator: Function2<Scope, ParametersHolder, DownloadServiceHolder> = { scope, params ->
    DownloadServiceHolder(scope.get< RemoteDataService>())
}
