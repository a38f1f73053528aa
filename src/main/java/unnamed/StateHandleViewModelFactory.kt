/*
 * Creates ViewModels for the androidx saved-state factory by resolving them from a Koin scope.
 * create builds the definition's parameters, checks that there are at most four, and puts the
 * SavedStateHandle at the front before asking the scope.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.error.DefinitionParameterException

class StateHandleViewModelFactory(
		private val scope: Scope,
		private val definitionSource: DefinitionSource,
		private val registryOwner: SavedStateRegistryOwner,
		owner: SavedStateRegistryOwner,
		defaultArgs: Bundle?
): AbstractSavedStateViewModelFactory(owner, defaultArgs) {

	/**
	 * With existing parameters (x, y), the definition receives (handle, x, y). Five or more
	 * existing parameters throw instead.
	 */
	override fun <T : ViewModel?> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
		return scope.get(
			clazz = definitionSource.clazz,
			qualifier = definitionSource.qualifier,
			parameters = {
				val parameters: Parameters = definitionSource.parametersFactory?.invoke() ?: Parameters()
				val paramsList = parameters.values.toMutableList()

				if (paramsList.size > 4)
					throw DefinitionParameterException("Can't add SavedStateHandle to your definition function parameters, as you already have ${paramsList.size} elements: $paramsList")

				// The handle always goes first
				paramsList.add(0, handle)

				parametersOf(*paramsList.toTypedArray())
			}
		)
	}
}
