/*
 * An EnvRunner subclass that adds no members of its own.
 */
package unnamed

class EmptyContextElement : EnvRunner()
