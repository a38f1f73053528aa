package unnamed

/**
 * Classes implementing this interface provide their own [eh3].
 */
interface ScopeProvider {

    /**
     * @return The provided [eh3].
     */
    fun getScope(): eh3
}
