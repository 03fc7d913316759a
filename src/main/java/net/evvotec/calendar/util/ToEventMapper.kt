package net.evvotec.calendar.util

/**
 * Wraps a value into an [Event]
 */
object ToEventMapper : (Any?) -> Event<Any?> {
    /**
     * Null values are wrapped too, and handleIfUnhandled later skips them.
     */
    override fun invoke(value: Any?): Event<Any?> {
        return Event(value)
    }
}
