/*
 * A socket failure built from the message that was sent and whatever came back, all folded into
 * one text.
 */
package net.evvotec.anymeeting.janus.data.model.errors

import net.evvotec.anymeeting.janus.data.model.SocketMessage

/**
 * The text reads "invalid Name [message] result a, b". A null message prints "invalid null", and
 * an empty response leaves nothing after "result ".
 */
public class SocketResponseException(
    socketMessage: SocketMessage?,
    response: Array<Any?>,
    th: Throwable?
) : SocketException(
    "invalid " + socketMessage?.let { it::class.simpleName + " [" + it + "]" } +
        " result " + response.joinToString(),
    th
) {
    constructor(socketMessage: SocketMessage?, vararg response: Any?) :
        this(socketMessage, arrayOf(*response), null)

    // Used for cause-only failures, so the response array is empty.
    constructor(socketMessage: SocketMessage?, cause: Throwable?) :
        this(socketMessage, arrayOf(), cause)
}
