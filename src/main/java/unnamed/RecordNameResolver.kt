package unnamed

/**
 * A [be1] over the records of [ge1.e], each record repeated as many times as its count says.
 */
internal class RecordNameResolver(
    types: ge1.e,
    strings: Array<String>
) : be1(
    strings,
    if (types.m.isEmpty()) emptySet() else types.m.toSet(),
    ArrayList<ge1.e.c>().apply {
        ensureCapacity(types.l.size)
        for (record in types.l) {
            // A record with count 0 is left out, and one with count 3 appears three times.
            for (i in 0 until record.m) add(record)
        }
        trimToSize()
    }
)
