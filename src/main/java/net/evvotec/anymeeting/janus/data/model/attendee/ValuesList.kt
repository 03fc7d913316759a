/*
 * Immutable wrapper over an insertion-ordered set; each update returns a new instance.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

class ValuesList<T>(val list: Set<T> = setOf()) {

    fun replaceFirstMatching(predicate: (T) -> Boolean, transform: (T) -> T): ValuesList<T> =
        list.firstOrNull(predicate)
            ?.let(transform)
            ?.let(::moveToEnd)
            ?: this

    fun moveToEnd(element: T): ValuesList<T> = ValuesList(
        LinkedHashSet(list).apply {
            // Removing first makes add reinsert the element at the end, because add alone keeps an
            // existing element's position.
            remove(element)
            add(element)
        }
    )

}
