/*
 * Walks a trie's entries with one rp3 per depth in iterators, where currentIterator is the level
 * now yielding entries. The constructor points level 0 at the root's d array with length f() * 2,
 * then calls moveToNextEntry to find the first entry. moveToNextEntry goes deeper through
 * findNextStep and, when no level below yields, moves up while advancing parent positions.
 * isIterationDone is true while entries remain, and hasNext returns it.
 */
package unnamed

import java.util.NoSuchElementException

internal abstract class TrieEntryIterator<K, V, T>(node: TrieNode<K, V>, val iterators: Array<rp3<K, V>>) : Iterator<T> {
    private var isIterationDone: Boolean
    private var currentIterator: Int

    init {
        // moveToNextEntry clears this only when no level yields, so an empty trie starts with
        // hasNext false.
        isIterationDone = true

        iterators[0].d(node.d, node.f() * 2)
        currentIterator = 0
        moveToNextEntry()
    }

    /**
     * Throws NoSuchElementException once iteration has ended, then reads the key at position m of
     * the current level's k array.
     */
    fun currentKey(): K {
        if (!isIterationDone)
            throw NoSuchElementException()
        val iterator = iterators[currentIterator]
        return iterator.k[iterator.m] as K
    }

    // walks back up the path until some level yields a further entry
    fun moveToNextEntry() {
        // Returns at once while b() holds for the current level.
        if (iterators[currentIterator].b())
            return
        var next = currentIterator
        while (next >= 0) {
            var nextStep = findNextStep(next)
            if (nextStep == -1 && iterators[next].c()) {
                iterators[next].c()
                iterators[next].m++
                nextStep = findNextStep(next)
            }
            if (nextStep != -1) {
                currentIterator = nextStep
                return
            }
            if (next > 0) {
                iterators[next - 1].c()
                iterators[next - 1].m++
            }
            // Level next is set to TrieNode.f.d with length 0 before the loop moves up one level.
            iterators[next].d(TrieNode.f.d, 0)
            next--
        }
        isIterationDone = false
    }

    // return index of next valid Iterator or -1
    fun findNextStep(index: Int): Int {
        if (iterators[index].b())
            return index
        if (!iterators[index].c())
            return -1
        val iterator = iterators[index]
        iterator.c()
        val node = iterator.k[iterator.m] as TrieNode<K, V>
        // At index 6 the child's whole d array length is used instead of f() * 2, so iterators
        // needs at least 8 slots to reach that depth.
        if (index == 6) {
            iterators[index + 1].d(node.d, node.d.size)
        } else {
            iterators[index + 1].d(node.d, node.f() * 2)
        }
        // Recurses deeper until some level satisfies b() or one fails c().
        return findNextStep(index + 1)
    }

    override fun hasNext(): Boolean = isIterationDone

    override fun next(): T {
        if (!isIterationDone)
            throw NoSuchElementException()
        val result = iterators[currentIterator].next() as T

        moveToNextEntry()

        return result
    }
}
