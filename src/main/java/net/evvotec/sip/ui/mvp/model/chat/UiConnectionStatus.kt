/*
 * Reduces a messaging connection status to three UI states, using the status ordinal and a
 * reconnecting flag.
 */
package net.evvotec.sip.ui.mvp.model.chat

import net.evvotec.sip.domain.model.messaging.ConnectionStatus

enum class UiConnectionStatus {
    CONNECTED, CONNECTING, DISCONNECTED;

    companion object {
        // Matched by position of the constants in ConnectionStatus.Status.
        fun mapToUiStatus(connectionStatus: ConnectionStatus, isReconnecting: Boolean) =
            when (connectionStatus.status.ordinal) {
                0, 9 -> {
                    CONNECTING
                }

                // These two ordinals count as connected only when no reconnect is running; for
                // example, ordinal 2 with isReconnecting true yields CONNECTING.
                1, 2 -> {
                    if (isReconnecting) {
                        CONNECTING
                    } else {
                        CONNECTED
                    }
                }

                3 -> {
                    CONNECTED
                }

                else -> {
                    // Any ordinal not listed, for example 4, maps to DISCONNECTED.
                    DISCONNECTED
                }
            }
    }
}
