/*
 * Immutable value holding an optional message plus waiting and declined flags.
 */
package net.evvotec.anymeeting.meeting.domain.model

data class JoinRequestState(
    val message: String?,
    val isWaiting: Boolean,
    val isRequestDeclined: Boolean
) {
    /**
     * Combines isWaiting, isRequestDeclined and message with factor 31, counting a null message as
     * 0.
     */
    override fun hashCode(): Int {
        var result = isWaiting.hashCode()
        result = result * 31 + isRequestDeclined.hashCode()
        return result * 31 + (message?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "JoinRequestState(isWaiting=$isWaiting, isRequestDeclined=$isRequestDeclined, message=$message)"
}
