/*
 * Request failure exception pairing a Type with an optional underlying cause and detail.
 */
package net.evvotec.anymeeting.janus.data.model.errors

/**
 * Only type appears in the message; detail is kept as a property, and cause is handed to Exception
 * for chaining.
 */
class RequestError(val type: Type, cause: Throwable? = null, val detail: String? = null) : Exception("Request error $type", cause) {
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
