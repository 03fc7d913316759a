package net.evvotec.sip.domain.model.notifications

/**
 * CONNECT_ERROR means an error closed the socket, while DISCONNECTED carries no such error.
 */
enum class SipNotificationState {
    DISCONNECTED,

    /**
     * Notification shown when socket is opened, but error wasn't received yet.
     */
    CONNECTED,

    /**
     * Notification shown when socket is opening/reconnecting/in progress
     */
    CONNECTING,

    /**
     * Notification shown when socket is already closed by error received
     */
    CONNECT_ERROR
}
