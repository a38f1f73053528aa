package unnamed

object CoroutineConstants {
    /**
     * Both contexts are fixed a00 values read once when the object initialises.
     */
    val defaultContext: a00 = v50.r
    val ioContext: a00 = k50.m
}
