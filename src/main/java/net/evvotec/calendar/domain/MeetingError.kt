/*
 * Describes a meeting failure as a category from Type plus an optional detail message that
 * defaults to null; as a data class, two errors with the same type and message compare equal.
 */
package net.evvotec.calendar.domain

data class MeetingError(
    val type: Type,
    val message: String? = null
) {

    enum class Type {
        EMAIL_LOGGED_IN,
        EMAIL_INVALID,
        NOT_FOUND,
        NOT_HOSTING,
        WRONG_MEETING_URL,
        WRONG_MEETING_CODE,
        NO_INTERNET,
        COMPLETED,
        KICKED,
        HOST_FINISHED_MEETING,
        ARCHIVED,
        NOT_STARTED,
        LOCKED,
        FULL,
        ALREADY_STARTED,
        STARTING_SECOND_MEETING,
        NOT_AUTHORIZED,
        SERVER_ERROR,
        MCU_MEETING,
        SECURED_MEETING,
        SECURED_MEETING_URL_INVALID,
        SECURED_MEETING_PASSWORD_INVALID;
    }
}
