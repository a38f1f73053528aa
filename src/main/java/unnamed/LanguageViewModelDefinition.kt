/*
 * A Koin definition that builds a new LanguageViewModel and ignores the scope and parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LanguageViewModelDefinition : (Scope, DefinitionParameters) -> LanguageViewModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageViewModel = LanguageViewModel()
}
