package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.features.IManager

interface IMeetingNetworkManager : IManager {

    /** The downlink bandwidth limit mode. */
    fun observeDownlinkLimitMode(): Flow<BandwidthLimitMode>

    /**
     * Unlike the other streams, a StateFlow always holds a current value readable without
     * collecting.
     */
    fun isUplinkSpeedTestActive(): StateFlow<Boolean>

    /** The uplink bandwidth limit mode. */
    fun observeUplinkLimitMode(): Flow<BandwidthLimitMode>

    /** The network type, re-read on each reconnect. */
    fun observeNetworkType(): Flow<NetworkType>
}
