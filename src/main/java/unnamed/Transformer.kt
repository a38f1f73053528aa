/*
 * Abstract base that maps one ri1 page to another through transform().
 */
package unnamed

abstract class Transformer {
    abstract fun transform(page: ri1): ri1
}
