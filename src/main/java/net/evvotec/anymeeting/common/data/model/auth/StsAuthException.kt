/*
 * Authentication exception that can be turned into a locally built HTTP 401 response.
 */
package net.evvotec.anymeeting.common.data.model.auth

import net.evvotec.anymeeting.common.data.model.NoContentResponseBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class StsAuthException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    /**
     * Attaches the given request; the status message comes from localizedMessage and the body is a
     * NoContentResponseBody.
     */
    fun asAuthErrorResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .body(NoContentResponseBody())
            .code(401)
            .message(localizedMessage)
            .build()
    }
}
