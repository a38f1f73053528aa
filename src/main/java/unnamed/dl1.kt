package unnamed

object dl1 {

    @JvmStatic
    public fun <T> a(initializer: () -> T): bk1<T> = rh3(initializer)

    // Picks the lazy implementation by the ordinal of the thread-safety mode
    @JvmStatic
    public fun <T> b(mode: LazyThreadSafetyMode, initializer: () -> T): bk1<T> {
        // Ordinals follow declaration order SYNCHRONIZED, PUBLICATION, NONE; reordering that enum
        // would change the mapping.
        return when (mode.ordinal) {
            0 -> rh3(initializer)
            1 -> gu2(initializer)
            2 -> ju3(initializer)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
