/*
 * Maps a connection status to whether it is authenticated, for use as an Rx map function.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.messaging.ConnectionStatus

internal object ConnectionStatusIsConnected : (ConnectionStatus) -> Boolean {
    override fun invoke(connectionStatus: ConnectionStatus) = connectionStatus.isAuthenticated()
}
