package unnamed

/** Describes the settings as a list of level labels. */
class MigrationSummaryProvider(val state: dd1) : () -> Array<String> {
    override fun invoke(): Array<String> {
        // Order is the main level, then the migration level if set, then one "@key:level" entry
        // per map entry.
        val res = buildList {
            add(state.a.k)

            state.b?.let { add("under-migration:${it.k}") }
            for ((key, level) in state.c) {
                add("@$key:${level.k}")
            }
        }
        return res.toTypedArray()
    }
}
