/*
 * Declares how remote config entries become typed settings. The three enum-like settings always
 * resolve to some entry, while the Opus profile and the log level come back as null when they are
 * absent or invalid.
 */
package net.evvotec.sip.data.datasource.remoteconfig.mapper

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.daldevo.usip.sdk.utils.log.ULogLevel
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigOpusProfile
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigSipRegFlow
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigXmppConnectionType

interface FirebaseRemoteConfigMapper {

    fun parseLogsStorageType(value: String): RemoteConfigLogsStorageType

    fun parseSipRegFlow(value: String): RemoteConfigSipRegFlow

    /**
     * Null here means the JSON could not be decoded or did not pass validation.
     */
    fun parseOpusProfile(value: String): RemoteConfigOpusProfile?

    fun parseLogLevel(value: FirebaseRemoteConfigValue): ULogLevel?

    fun parseXmppConnectionType(value: String): RemoteConfigXmppConnectionType
}
