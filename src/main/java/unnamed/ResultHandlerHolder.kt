/*
 * Wraps a ResultEvent handler in a field visible to Java callers.
 */
package unnamed

class ResultHandlerHolder(@JvmField val handler: (ResultEvent) -> Any?)
