/*
 * Walks origin in chunks: each next call collects up to size elements into a new list. With five
 * items and size 2, it yields [a, b], then [c, d], then [e].
 */
package net.evvotec.sip.data.utils.partitions

class PartitionedIterator<T>(
    val origin: Iterable<T>,
    private val size: Int
) : Iterator<List<T>> {

    /**
     * origin.iterator() is first obtained on the first hasNext or next call, not at construction.
     */
    private val iteratorLazy: Lazy<Iterator<T>> = lazy {
        origin.iterator()
    }

    override fun hasNext(): Boolean {
        return iteratorLazy.value.hasNext()
    }

    override fun next(): List<T> {
        if (!hasNext()) throw NoSuchElementException("Iterator does not have any more items")

        val list = ArrayList<T>()
        while (iteratorLazy.value.hasNext() && list.size < size) {
            list.add(iteratorLazy.value.next())
        }
        return list
    }
}
