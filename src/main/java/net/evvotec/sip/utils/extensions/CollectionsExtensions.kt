@file:JvmName("CollectionsExtensions")

package net.evvotec.sip.utils.extensions

fun <T> Iterable<T>.forEachChunked(chunkSize: Int, action: (List<T>) -> Unit) {
    this.chunked(chunkSize).forEach(action)
}

// Transforms the items in batches of 500 and joins the results
fun <T, R> Iterable<T>.mapChunked(
    transform: (List<T>) -> List<R>
): List<R> {
    // The last batch may be shorter; for example, 1200 items give batches of 500, 500 and 200.
    return this.chunked(500).map(transform).flatten()
}
