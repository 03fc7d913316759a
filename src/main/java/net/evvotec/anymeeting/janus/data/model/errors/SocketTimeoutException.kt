/*
 * A socket failure raised when a reply to a message takes longer than the timeout.
 */
package net.evvotec.anymeeting.janus.data.model.errors

import net.evvotec.anymeeting.janus.data.model.SocketMessage

public class SocketTimeoutException(
    socketMessage: SocketMessage?,
    timeoutMs: Long
) : SocketException(
    "Timeout " + timeoutMs + " ms waiting for " +
        socketMessage?.let { it::class.simpleName + " [" + it + "]" },
    null
)
