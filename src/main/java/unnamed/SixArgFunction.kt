/*
 * Marker type with six parameter slots and a result type, adding no members to ResultCallback2.
 */
package unnamed

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : ResultCallback2<R>
