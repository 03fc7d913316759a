/*
 * Wraps a failed request as an Exception tagged with a Type. The exception message is built from
 * the type, and errorMessage keeps separate optional text.
 */
package net.evvotec.anymeeting.meeting.domain.exceptions

class RequestError(
    val type: Type,
    cause: Throwable?,
    val errorMessage: String?
) : Exception("Meeting error $type", cause) {
    
    enum class Type {
        KEY_VALIDATION,
        PRIVATE_MESSAGE_SEND_FAILED,
        USER_ACTION_FAILED,
        SECURITY_SETTINGS_UPDATE,
        SCREENSHARE_INTERRUPTED_BY_RECORDING,
        ANNOTATION_START_ERROR,
        UNKNOWN
    }
}
