/*
 * Turns raw Firebase Remote Config entries into typed app settings. The three enum parsers
 * upper-case the text, look for an entry with exactly that name and fall back to a fixed default.
 * The Opus profile is decoded from JSON with the injected Gson and then checked by validate. The
 * log level is read as a number and bounded to 0..5. Failures in those last two are caught, logged
 * as warnings and returned as null.
 */
package net.evvotec.sip.data.datasource.remoteconfig.mapper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daldevo.usip.sdk.utils.log.ULogLevel
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigOpusProfile
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigSipRegFlow
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigXmppConnectionType
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class DefaultFirebaseRemoteConfigMapper(
    private val gson: Gson
) : FirebaseRemoteConfigMapper {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.FirebaseRemoteConfig,
        AppFeature.Common
    )

    /**
     * Text with no matching entry, including an empty string, gives NONE. The other two enum
     * parsers work the same way with LOCAL as their fallback.
     */
    override fun parseLogsStorageType(value: String): RemoteConfigLogsStorageType {
        return RemoteConfigLogsStorageType.entries.firstOrNull {
            it.name == value.uppercase()
        } ?: RemoteConfigLogsStorageType.NONE
    }

    override fun parseSipRegFlow(value: String): RemoteConfigSipRegFlow {
        return RemoteConfigSipRegFlow.entries.firstOrNull {
            it.name == value.uppercase()
        } ?: RemoteConfigSipRegFlow.LOCAL
    }

    override fun parseOpusProfile(value: String): RemoteConfigOpusProfile? {
        return kotlin.runCatching {
            val config = gson.fromJson<RemoteConfigOpusProfile>(
                value,
                object : TypeToken<RemoteConfigOpusProfile>() {}.type
            )
            // validate throws on any out-of-range field, so well-formed JSON with bad values also
            // ends as null.
            config.validate()
            config
        }.onFailure { throwable ->
            logger.warn(throwable, message = "parse opus params failed, return null config")
        }.getOrNull()
    }

    override fun parseLogLevel(value: FirebaseRemoteConfigValue): ULogLevel? {
        val level = value.asString()
        // runCatching is inline, so the return null below exits parseLogLevel at once and logs
        // nothing.
        return kotlin.runCatching {
            // A static (in-app default) value means no remote override
            if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return null
            // asLong throws for non-numeric text, and require rejects levels outside 0..5, such as
            // 7. Both cases are logged with the raw string read above.
            val intLevel = value.asLong().toInt()
            require(intLevel in 0..5)
            ULogLevel.fromInt(intLevel)
        }.onFailure { error ->
            logger.warn(error, message = "wrong min log level = $level")
        }.getOrNull()
    }

    override fun parseXmppConnectionType(value: String): RemoteConfigXmppConnectionType {
        return RemoteConfigXmppConnectionType.entries.firstOrNull {
            it.name == value.uppercase()
        } ?: RemoteConfigXmppConnectionType.LOCAL
    }
}

fun RemoteConfigOpusProfile.validate() {
    require(packetTimeMs in listOf(10L, 20L))
    // A bit rate of 0 skips the range check, so 0 and anything in 6000..510000 pass, while 5000
    // fails.
    if (bitRate != 0L) {
        require(bitRate in 6000L..510000L)
    }
    require(sampleRate in listOf(8000L, 12000L, 16000L, 24000L, 48000L))
    require(packetLossPercents in 0..100)
}
