/*
 * Passes the items added and removed between a previous and a new collection to the action, but
 * only when something changed.
 */
package net.evvotec.anymeeting.janus.util

private class ListDiffCollector<T>(private val action: suspend (Collection<T>, Collection<T>) -> Unit) {
    suspend operator fun invoke(prev: Collection<T>?, newVal: Collection<T>) {
        // On the first value, every item counts as added.
        if (prev == null) {
            if (newVal.isNotEmpty())
                action(newVal, emptyList())
        } else {
            val added = newVal.filter { !prev.contains(it) }
            val removed = prev.filter { !newVal.contains(it) }

            if (added.isNotEmpty() || removed.isNotEmpty()) {
                action(added, removed)
            }
        }
    }
}
