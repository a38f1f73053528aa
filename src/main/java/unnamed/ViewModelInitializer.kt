/*
 * Koin definition that builds a HotStatusViewModel, resolving all four constructor arguments from
 * the scope by type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

val ViewModelInitializer = { scope: Scope, _: ParametersHolder ->
        HotStatusViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
