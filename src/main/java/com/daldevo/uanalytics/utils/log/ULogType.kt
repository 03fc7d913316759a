/*
 * Defines the closed set of log categories passed to a Logger. Common carries no label, while
 * Event, Performance and User each take one when built and offer a shared companion instance
 * labelled with their class name.
 */
package com.daldevo.uanalytics.utils.log

/**
 * label is the only per-instance data, yet no subclass's equals, hashCode or toString reads it.
 */
sealed class ULogType(val label: String? = null) {
    data object Common : ULogType()

    // All instances are equal regardless of label.
    class Event(lb: String) : ULogType(
        label = lb
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is Event

        /**
         * A constant hash stays consistent with class-only equality, so Events with different
         * labels fall into the same hash bucket.
         */
        override fun hashCode(): Int = -832174752

        override fun toString(): String = "Event"

        companion object {
            val EVENT: Event = Event(lb = "Event")
        }
    }

    // All instances are equal regardless of label.
    class Performance(lb: String) : ULogType(
        label = lb
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is Performance

        override fun hashCode(): Int = 1962866294

        override fun toString(): String = "Performance"

        companion object {
            val PERFORMANCE: Performance = Performance(lb = "Performance")
        }
    }

    // All instances are equal regardless of label.
    class User(lb: String) : ULogType(
        label = lb
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is User

        override fun hashCode(): Int = -1550391227

        override fun toString(): String = "User"

        companion object {
            val USER: User = User(lb = "User")
        }
    }
}
