/*
 * Named function type taking one P and returning R, via Function1.
 */
package unnamed

interface ParamResultFunction<P, R> : Function1<P, R>
