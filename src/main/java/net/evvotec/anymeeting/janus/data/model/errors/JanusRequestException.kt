/*
 * A request failure that carries its numeric code, formatted as "Request error 404, reason: null".
 */
package net.evvotec.anymeeting.janus.data.model.errors

public class JanusRequestException(
    public val code: Int,
    reason: String?
) : Exception("Request error " + code + ", reason: " + reason)
