package net.evvotec.sip.ui.mvp.presenters.main

open class NavigationHistory {
    private val history = ArrayList<String>()

    /**
     * Throws NoSuchElementException if nothing has been pushed yet.
     */
    val current: String
        get() {
            return history.last()
        }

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
