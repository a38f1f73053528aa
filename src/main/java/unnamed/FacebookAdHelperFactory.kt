package unnamed

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new FacebookAdHelper, ignoring parameters.
 */
internal object FacebookAdHelperFactory : Function2<Scope, ParametersHolder, FacebookAdHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder) = FacebookAdHelper()
}
