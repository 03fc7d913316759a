/*
 * Wraps content for one-time delivery: the first getContentIfNotHandled call returns it and later
 * calls return null. handleContentIfNotHandled marks it handled only when block returns true.
 */
package net.evvotec.anymeeting.extensions.livedata

class Event<out T>(val content: T) {

    var handled = false

    fun getContentIfNotHandled(): T? = if (handled) {
        null
    } else {
        handled = true
        content
    }

    fun handleContentIfNotHandled(block: (T & Any).() -> Boolean) {
        content?.let { if (!handled && block.invoke(it)) handled = true }
    }
}
