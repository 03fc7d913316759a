package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo
import net.evvotec.anymeeting.janus.data.model.peer.SipInfo

/**
 * Compared by reference; every field is required.
 */
class ConfigurationSipConnection(
    val pluginData: PluginData,
    val attendantInfo: AttendantInfo,
    val sipInfo: SipInfo,
    val enabled: Boolean
)
