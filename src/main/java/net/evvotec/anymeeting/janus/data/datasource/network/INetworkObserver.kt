/*
 * Declares a network source: a nullable bandwidth state, a flow of network type changes, a suspend
 * status refresh, and stop.
 */
package net.evvotec.anymeeting.janus.data.datasource.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.evvotec.anymeeting.janus.data.model.settings.Bandwidth
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType

interface INetworkObserver {
    val connectionState: MutableStateFlow<Bandwidth?>
    fun observeChanges(): Flow<NetworkType>
    suspend fun fetchCurrentStatus()
    fun stop()
}
