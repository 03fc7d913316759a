package net.evvotec.anymeeting.janus.data.datasource.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Network status is exposed both as mutable state and as a change stream.
 */
interface INetworkObserver {
    val connectionState: MutableStateFlow<NetworkStatus?>
    fun observeChanges(): Flow<NetworkStatus>
    suspend fun fetchCurrentStatus(): NetworkStatus
    fun stop()
}
