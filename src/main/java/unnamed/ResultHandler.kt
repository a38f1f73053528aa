/*
 * One type that is both a provider and a callback for the same result type.
 */
package unnamed

interface ResultHandler<R> : ResultProvider<R>, ResultCallback2<R>
