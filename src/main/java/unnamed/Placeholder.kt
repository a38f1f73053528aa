/*
 * Declares a LoadSource implementation with no members of its own.
 */
package unnamed

class Placeholder : LoadSource
