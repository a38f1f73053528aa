/*
 * Supplies a definition function that ignores its scope and parameters and returns
 * DefinitionResult.EMPTY.
 */
package unnamed

object SingleDefinition : (DefinitionScope, ParametersHolder) -> DefinitionResult {

    override fun invoke(definitionScope: DefinitionScope, parametersHolder: ParametersHolder): DefinitionResult {
        return DefinitionResult.EMPTY
    }

}
