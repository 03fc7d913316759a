/*
 * Classifies thrown errors by HTTP status code and by exact, case-sensitive equality of the server
 * error's message or body; anything that is not a RestApiUnexpectedResponse.ServerError never
 * matches.
 */
@file:JvmName("ThrowableExtensions")

package net.evvotec.sip.utils.extensions

import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse

fun Throwable.isConflictError(): Boolean {
    return when (this) {
        is RestApiUnexpectedResponse.ServerError -> {
            when (this.code) {
                // A 400 counts as a conflict only when the message or body is exactly "Conflict";
                // 409 and 422 always count.
                400 -> hasErrorCodeOrDescription(this, "Conflict")
                409, 422 -> true
                else -> false
            }
        }
        else -> false
    }
}

fun hasErrorCodeOrDescription(
    error: RestApiUnexpectedResponse.ServerError,
    value: String
): Boolean {
    return (error.message == value || error.body == value)
}
fun Throwable.isNotPermittedError(): Boolean {
    return when (this) {
        is RestApiUnexpectedResponse.ServerError -> {
            when (this.code) {
                401, 403 -> hasErrorCodeOrDescription(this, "PbxNotPermitted")
                400 -> hasErrorCodeOrDescription(this, "invalid_grant")
                else -> false
            }
        }
        else -> false
    }
}

/**
 * Checks only the body, whereas isNotPermittedError also accepts a matching message.
 */
fun Throwable.isInvalidGrantError(): Boolean = this is RestApiUnexpectedResponse.ServerError &&
        code == 400 && body == "invalid_grant"

fun Throwable.isUnauthorizedError(): Boolean = this is RestApiUnexpectedResponse.ServerError &&
        code == 401
