package net.evvotec.sip.ui.mvp.presenters.main

open class NavigationHistory {
    private val history = ArrayList<String>()

    /** The pushed tags, oldest first; the main screen drops the last one on back. */
    val tags: ArrayList<String>
        get() = history

    /**
     * Throws NoSuchElementException if nothing has been pushed yet.
     */
    val current: String
        get() {
            return history.last()
        }

    /** The newest tag, or null before the first push. */
    fun current(): String? = history.lastOrNull()

    /**
     * Keeps each tag once and moves a repeated tag to the end: [a, b] after push(a) becomes [b,
     * a].
     */
    fun push(tag: String) {
        if (history.contains(tag)) {
            history.remove(tag)
        }
        history.add(tag)
    }
}
