package net.evvotec.anymeeting.meeting.ui.features.pager

/**
 * Gives the concrete runtime class, so a subclass instance yields its own class.
 */
internal object ObjectClassGetter {

    /** Returns the runtime class of the given value. */
    fun get(context: Any): Class<*> {
        return context.javaClass
    }
}
