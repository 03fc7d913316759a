/*
 * Keeps a map from codec type to priority that mirrors what it sends to the pjsua2 endpoint, and
 * pushes codec and Opus settings through that endpoint. resetCodecs() fills the map from
 * codecSettingsRetriever, and setAudioCodecConfig() and setCodecs() act only on codecs in the map,
 * so they change nothing on the endpoint before resetCodecs() has run. setCodecs() disables every
 * known codec, then re-enables the listed ones with falling priorities. Native SWIG objects
 * created or fetched here are deleted after their values are used, and the two config setters log
 * exceptions instead of throwing them.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.codec.CodecMapper
import com.daldevo.usip.sdk.domain.codec.CodecSettingsRetriever
import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.utils.extensions.getAllCodecsInfo
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType

import java.util.EnumMap

import org.pjsip.pjsua2.CodecOpusConfig
import org.pjsip.pjsua2.CodecParamSetting

internal class UCodecStorage(
    private val endpoint: UEndpoint,
    private val codecSettingsRetriever: CodecSettingsRetriever,
    @Suppress("UNUSED") private val codecMapper: CodecMapper,
    private val logger: SipLogger
) : CodecStorage {

    /**
     * A priority of 0 means disabled; EnumMap iterates keys in UCodecType declaration order, not
     * by priority.
     */
    private val codecPriorities: EnumMap<UCodecType, Int> = EnumMap(UCodecType::class.java)

    override fun setAudioCodecConfig(config: UAudioCodecConfig) {
        try {
            this.logger.debug(
                ULogType.SdkFeature.Codecs,
                "Apply codec settings: " +
                    "vad=${config.isVadEnable}, " +
                    "cng=${config.isCngEnable}, " +
                    "penh=${config.isPenhEnable}, " +
                    "plc=${config.isPlcEnable}"
            )

            // An exception on one codec ends the loop, so codecs after it keep their previous
            // settings.
            for (codecType in codecPriorities.keys) {
                val codecId = codecType.sdpName

                val codecParam = endpoint.codecGetParam(codecId)

                codecParam.setting.useSwig(CodecParamSetting::delete) {
                    vad = config.isVadEnable
                    cng = config.isCngEnable
                    plc = config.isPlcEnable
                    penh = config.isPenhEnable
                }

                endpoint.codecSetParam(codecId, codecParam)

                // Deleted once codecSetParam() has been called, which releases the native object
                // on each pass.
                codecParam.delete()
            }
        } catch (exception: Exception) {
            this.logger.error(
                ULogType.SdkFeature.Codecs,
                "Can't change codecs config",
                exception
            )
        }
    }

    override fun setOpusConfig(codecConfig: UOpusCodecConfig) {
        try {
            CodecOpusConfig().useSwig(CodecOpusConfig::delete) {
                frm_ptime    = codecConfig.packetTimeMs
                bit_rate     = codecConfig.bitRate
                sample_rate  = codecConfig.sampleRate
                // These Int values are widened to Long for the native fields; getOpusConfig()
                // narrows them back with toInt().
                packet_loss  = codecConfig.packetLossPercents.toLong()
                cbr          = codecConfig.useConstantBitRate
                channel_cnt  = codecConfig.channelCount.toLong()
                complexity   = codecConfig.complexity.toLong()

                endpoint.setCodecOpusConfig(this)

                logger.debug(
                    ULogType.SdkFeature.Codecs,
                    "Opus codec config: " +
                        "framePacketTime=${frm_ptime}, " +
                        "bitRate=${bit_rate}, " +
                        "sampleRate=${sample_rate}, " +
                        "packetLoss=${packet_loss}, " +
                        "constantBitRate=${cbr}, " +
                        "channelCount=${channel_cnt}, " +
                        "complexity=${complexity}"
                )
            }
        } catch (exception: Exception) {
            this.logger.error(
                ULogType.SdkFeature.Codecs,
                "Can't change opus codec config",
                exception
            )
        }
    }

    override fun resetCodecs() {
        // Clearing first drops codecs the retriever no longer returns; if it lists a codec type
        // twice, the later priority wins. Only the map is filled here, and no priority is sent to
        // the endpoint.
        codecPriorities.clear()

        for (defaultCodec in codecSettingsRetriever.getCodecSettings()) {
            codecPriorities[defaultCodec.codecType] = defaultCodec.priority
        }

        this.logger.debug(
            ULogType.SdkFeature.Codecs,
            this.endpoint.getAllCodecsInfo()
        )
    }

    override fun getOpusConfig(): UOpusCodecConfig {
        val voiceConfig = endpoint.codecOpusConfig

        val config = UOpusCodecConfig(
            channelCount = voiceConfig.channel_cnt.toInt(),
            complexity = voiceConfig.complexity.toInt(),
            packetTimeMs = voiceConfig.frm_ptime,
            bitRate = voiceConfig.bit_rate,
            sampleRate = voiceConfig.sample_rate,
            packetLossPercents = voiceConfig.packet_loss.toInt(),
            useConstantBitRate = voiceConfig.cbr,
        )

        // The values are copied into the Kotlin config before the native copy is deleted.
        voiceConfig.delete()

        return config
    }

    override fun setCodecs(codecs: List<UCodecType>) {
        this.logger.warning(ULogType.SdkFeature.Codecs, "Set codecs $codecs")

        // An empty list also skips the disable pass, so every priority stays unchanged.
        if (codecs.isNotEmpty()) {
            this.logger.warning(ULogType.SdkFeature.Codecs, "Disable all codecs")

            for (codec in codecPriorities.keys) {
                codecPriorities[codec] = DISABLED_PRIORITY

                endpoint.codecSetPriority(codec.sdpName, DISABLED_PRIORITY.toShort())
            }

            this.logger.debug(ULogType.SdkFeature.Codecs, "All codecs are disabled successfully")

            this.logger.warning(ULogType.SdkFeature.Codecs, "Add codecs $codecs")
            for (codec in codecs) {
                val codecId = codec.sdpName

                this.logger.warning(ULogType.SdkFeature.Codecs, "Add codec $codecId")

                // minOrNull takes the lowest enabled value, so each listed codec goes below the
                // ones before it. Right after the disable pass nothing is enabled, so the first
                // listed codec gets MAX_PRIORITY, 254.
                val codecsPriorityList = codecPriorities.values.toList().filterNot { it == DISABLED_PRIORITY }
                val maxPriority = codecsPriorityList.minOrNull() ?: DISABLED_PRIORITY

                // Next priority sits one below the enabled one, never under MIN_PRIORITY
                val newPriority = when {
                    // For example, three known codecs listed after the disable pass get 254, 253
                    // and 252; once 1 is reached, further codecs also get 1. Listing a codec twice
                    // lowers it again, because its own priority is counted.
                    maxPriority == DISABLED_PRIORITY -> MAX_PRIORITY
                    maxPriority > MIN_PRIORITY -> maxPriority - 1
                    else -> MIN_PRIORITY
                }

                val prevPriority = codecPriorities[codec]

                // A codec absent from the map, meaning it was not loaded by resetCodecs(), gets no
                // priority and stays out of the map, yet the success log below still runs.
                if (prevPriority != null) {
                    endpoint.codecSetPriority(codecId, newPriority.toShort())

                    codecPriorities[codec] = newPriority

                    this.logger.warning(
                        ULogType.SdkFeature.Codecs,
                        "Codec $codecId with priority=$prevPriority is set to the new priority=$newPriority"
                    )
                }

                this.logger.debug(ULogType.SdkFeature.Codecs, "Codec $codecId is added successfully")
            }

            this.logger.debug(ULogType.SdkFeature.Codecs, "Codecs $codecs are added successfully")
        }

        this.logger.debug(ULogType.SdkFeature.Codecs, "Codecs $codecs are set successfully")
    }

    override fun hasCodecs(): Boolean {
        if (codecPriorities.isEmpty()) {
            return false
        }

        // True only while at least one loaded codec has a nonzero priority; false before
        // resetCodecs() and after a disable pass that re-enabled nothing.
        return codecPriorities.any { it.value != DISABLED_PRIORITY }
    }
}

/**
 * The same 0 is sent to the endpoint through codecSetPriority() as a Short.
 */
private const val DISABLED_PRIORITY: Int = 0

private const val MIN_PRIORITY: Int = 1

/**
 * Evaluates to 254, the priority given to the first codec in setCodecs().
 */
private const val MAX_PRIORITY: Int = MIN_PRIORITY + 253
