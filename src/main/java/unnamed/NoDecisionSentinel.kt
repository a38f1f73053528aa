package unnamed

/** Marker meaning that no decision has been made yet. */
object NoDecisionSentinel {
    /**
     * Compare by identity; a single shared marker tells "no decision" apart from a null value.
     */
    @JvmField
    val NO_DECISION: Any = nh3("NO_DECISION")
}
