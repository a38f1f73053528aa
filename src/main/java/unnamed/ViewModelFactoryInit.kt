/*
 * Koin definition body that ignores its scope and parameters and creates a new DefaultViewModel on
 * every call.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters as FactoryParameters
import org.koin.core.scope.Scope as FactoryScope

object ViewModelFactoryInit : Function2<FactoryScope, FactoryParameters, DefaultViewModel> {
    override fun invoke(scope: FactoryScope, parameters: FactoryParameters): DefaultViewModel {
        return DefaultViewModel()
    }
}
