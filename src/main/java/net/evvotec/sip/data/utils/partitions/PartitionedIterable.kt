/*
 * Iterable view that yields origin's elements as consecutive lists of at most size elements, with
 * a fresh iterator for each pass.
 */
package net.evvotec.sip.data.utils.partitions

class PartitionedIterable<T>(
    private val origin: Iterable<T>,
    private val size: Int
) : Iterable<List<T>> {

    override fun iterator(): Iterator<List<T>> {
        return PartitionedIterator(origin, size)
    }
}
