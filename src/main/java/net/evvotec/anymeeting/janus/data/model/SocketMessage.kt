/*
 * Base class for socket messages: subclasses supply messageType, and transactionId defaults to
 * null.
 */
package net.evvotec.anymeeting.janus.data.model

abstract class SocketMessage {
    abstract val messageType: String
    open val transactionId: String?
        get() = null
}
