package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.audio.AudioConfigType
import com.daldevo.usip.sdk.domain.audio.AudioRestarter
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion

/**
 * Implementation of the SDK method
 */
internal class USipSdkInitialize(
    private val sdk: USipSdk,
    private val version: SupportedIPVersion,
    private val server: String,
    private val transportType: UTransportType,
    private val port: Int,
) {

    suspend operator fun invoke() {
        sdk.apply {
            // Logger is attached first so every later step's debug output reaches it.
            sipLogger.setExternalLogger(logger)
            sipLogger.debug(ULogType.Sdk, "Start library initialization process")
            sipLogger.debug(ULogType.Sdk, "Set external logger")

            ipVersion = version
            // Only V4 and DUALSTACK have a change handler; any other version throws before the
            // endpoint is touched, with ipVersion already set.
            when (version) {
                SupportedIPVersion.V4 -> networkConnectionHandler.addListener(ip4ChangeHandler)
                SupportedIPVersion.DUALSTACK -> networkConnectionHandler.addListener(ipDualChangeHandler)
                else -> throw IllegalArgumentException("Unsupported local IP version: $version")
            }

            sipConfigStorage.setServer(server)
            // The server is also passed as the endpoint's public address.
            endpointManager.initialize(
                transport = transportType,
                version = version,
                port = port,
                logLevel = logLevel,
                publicAddress = server
            )

            sipModule.load()
            accountManager.configure(version)

            val codecStorage = codecStorage
            // Codecs are reset before audio and Opus settings are applied, so those settings land
            // on freshly reset codecs.
            codecStorage.resetCodecs()

            val audioConfigStorage = audioConfigStorage
            val audioConfigType = audioConfigStorage.getAudioConfigType()
            // Codec config is applied only for CODEC_AND_DEVICE or ONLY_CODEC; other types keep
            // the reset codecs.
            if (audioConfigType == AudioConfigType.CODEC_AND_DEVICE
                || audioConfigType == AudioConfigType.ONLY_CODEC
            ) {
                codecStorage.setAudioCodecConfig(audioConfigStorage.getCodecConfig())
                sipLogger.debug(ULogType.SdkFeature.AudioSettings, "CodecConfig is successfully applyed")
            } else {
                sipLogger.debug(
                    ULogType.SdkFeature.AudioSettings,
                    "CodecConfig wasn't applied, config type=$audioConfigType doesn't allow it"
                )
            }

            val opusConfig = opusConfigStorage.loadConfig()
            codecStorage.setOpusConfig(opusConfig)

            callRepository.setup()

            val statisticsConfig = callStatisticsConfigStorage.loadConfig()
            callStatisticsRepository.applyConfig(statisticsConfig)

            AudioRestarter.startWatching(audioRestarter)
            networkConnectionHandler.stop()
            // Set only after every step above returned; an exception leaves the flag unset.
            lifeCycle.setInitialized(true)
        }
    }

}
