/*
 * Groups the failures of REST calls under one sealed unchecked exception, so callers can tell
 * network, server, not-modified and other errors apart by type.
 */
package net.evvotec.sip.domain.model.rest

sealed class RestApiUnexpectedResponse : RuntimeException {

    class OtherError(cause: Throwable?) : RestApiUnexpectedResponse(cause) {
        companion object
    }

    class NetworkError : RestApiUnexpectedResponse {
        constructor() : super()

        constructor(cause: Throwable?) : super(cause)

        companion object
    }

    /**
     * It calls the no-argument super constructor, so the exception message stays null and the
     * details are carried only in these three fields.
     */
    class ServerError(
        val code: Int,
        val errorMessage: String?,
        val body: String?
    ) : RestApiUnexpectedResponse() {
        companion object
    }

    /**
     * The message is passed to RuntimeException, and the companion fixes code at 0.
     */
    class NotModified(message: String?) : RestApiUnexpectedResponse(message) {
        companion object {
            const val code = 0
        }
    }

    /**
     * These constructors are protected, so subclasses can set a message or a cause.
     */
    protected constructor() : super()

    protected constructor(message: String?) : super(message)

    protected constructor(cause: Throwable?) : super(cause)
}
