package unnamed

/**
 * A function that takes 5 arguments.
 *
 * @param P1 type of the first argument
 * @param P2 type of the second argument
 * @param P3 type of the third argument
 * @param P4 type of the fourth argument
 * @param P5 type of the fifth argument
 * @param R type of the return value
 */
interface Function5<P1, P2, P3, P4, P5, R> : Function<R>
