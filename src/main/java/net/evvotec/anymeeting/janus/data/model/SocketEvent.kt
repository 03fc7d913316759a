/*
 * Base class for socket events, which carry a mutable, nullable type string.
 */
package net.evvotec.anymeeting.janus.data.model

abstract class SocketEvent {
    @JvmField
    var type: String? = null
}
