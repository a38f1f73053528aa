/*
 * Picks the single member whose parameters all declare defaults and calls it with an empty
 * argument map; when none or several qualify, it throws IllegalArgumentException.
 */
package unnamed

fun <T> NamedCollectionSource<T>.findNoArgConstructor(): T {
    var result: ResultHandler<T>? = null

    for (constructor in getMembers()) {
        if (constructor.parameters.all { it.declaresDefaultValue() }) {
            // A second match clears result and stops the loop, so two candidates fail the same way
            // as none.
            if (result != null) {
                result = null
                break
            } else {
                result = constructor
            }
        }
    }

    return (result ?: throw IllegalArgumentException(
        "Class should have a single no-arg constructor: $this"
    )).callBy(EmptyArguments.MAP)
}
