/*
 * Function usable as a Koin definition that ignores both of its arguments and returns the
 * AdViewHelper object.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

internal object AdViewHelperFactory : Function2<Scope, ParametersHolder, AdViewHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AdViewHelper
}
