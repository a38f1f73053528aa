/*
 * Generic marker interface with no members, parameterized by result type R.
 */
package unnamed

interface ResultCallback2<R>
