/*
 * Lock-free helpers for a MutableStateFlow of ValuesList; each builds a new list from value and
 * retries compareAndSet after a concurrent write.
 */
@file:JvmName("ValuesListKt")

package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<ValuesList<T>>.replaceInList(predicate: T, transform: (T) -> T) {
    while (true) {
        val prev = value
        val transformed = prev.replaceFirstMatching({ it == predicate }, transform)
        // A failed swap means a concurrent write, so transform may run again.
        if (compareAndSet(prev, transformed)) break
    }
}

fun <T> MutableStateFlow<ValuesList<T>>.removeFromFlow(predicate: T) {
    do {
        val prev = value
        val transformed = ValuesList(LinkedHashSet(prev.list).apply { remove(predicate) })
    } while (!compareAndSet(prev, transformed))
}

// Runs [transform] on the first match and publishes a copy of the list.
fun <T> MutableStateFlow<ValuesList<T>>.updateFirstMatching(
    predicate: (T) -> Boolean,
    transform: (T) -> Unit
) {
    do {
        val prev = value
        // ValuesList compares by identity, so this copy makes StateFlow emit after an in-place
        // mutation; with no match, prev is kept and nothing is emitted.
        val transformed = prev.list.firstOrNull(predicate)
            ?.let { match -> transform(match); ValuesList(LinkedHashSet(prev.list)) }
            ?: prev
    } while (!compareAndSet(prev, transformed))
}
