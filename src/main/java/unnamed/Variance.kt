package unnamed

/**
 * Lists the three variance kinds: invariant, in and out.
 */
enum class Variance {
    INVARIANT,
    IN,
    OUT;
}
