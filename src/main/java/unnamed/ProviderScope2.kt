/*
 * Extends ScopeProvider with a single getScope accessor returning a ProvidedScope.
 */
package unnamed

interface ProviderScope2 : ScopeProvider {
    
    fun getScope(): ProvidedScope
}
