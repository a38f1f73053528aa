/*
 * Answers per-package lookups from a fixed map: get forwards to byPackage, which runs
 * NullabilityLookup for a package name and returns the value of the best matching entry, or null
 * when none matches.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PackageNullabilityMap<T>(val values: Map<FqName, T>) : PackageStateLookup<T> {
    val byPackage: SuspendMapper<FqName, T>
    
    init {
        this.byPackage = MemoizationStorage("Java nullability annotation states")
            .createMemoizedFunction(NullabilityLookup())
    }
    
    
    override fun get(packageFqName: FqName): T? {
        return this.byPackage.invoke(packageFqName)
    }
    
    private inner class NullabilityLookup : Lambda<T?>(1), (FqName) -> T? {
        
        override fun invoke(packageFqName: FqName): T? {
            // Entries registered for the package itself or for its direct parent
            val matching = LinkedHashMap<FqName, T>()
            for ((fqName, value) in values) {
                // The isRoot guard keeps parent() off the root package, which then matches only
                // its own key; for a.b, keys a.b and a match, while deeper ancestors do not.
                if (packageFqName == fqName ||
                    (if (!packageFqName.isRoot()) packageFqName.parent() else null) == fqName
                ) {
                    matching[fqName] = value
                }
            }
            if (matching.isEmpty()) return null
            
            // The first entry with the shortest relative name wins
            var result: Map.Entry<FqName, T>? = null
            var matchedPrefixLength = 0
            for (element in matching.entries) {
                val prefixLength = relativeName(element.key, packageFqName).asString().length
                // Strict > keeps the earlier entry on a tie, so map iteration order decides
                // between equal lengths.
                if (result == null || matchedPrefixLength > prefixLength) {
                    result = element
                    matchedPrefixLength = prefixLength
                }
            }
            return result?.value
        }
    }
}
