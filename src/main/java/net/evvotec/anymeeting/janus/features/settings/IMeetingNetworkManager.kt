package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.evvotec.anymeeting.janus.features.IManager

interface IMeetingNetworkManager : IManager {

    fun observeNetworkQuality(): Flow<*>

    /**
     * Unlike the other streams, a StateFlow always holds a current value readable without
     * collecting.
     */
    fun getConnectionState(): StateFlow<*>

    fun observeBandwidth(): Flow<*>

    fun observeReconnects(): Flow<*>
}
