/*
 * Brings the SDK up in one suspend call, working entirely on the shared sdk object. It wires the
 * logger, registers the IP change listener for the requested version, and starts the endpoint with
 * the given transport, port and log level. It then registers the SIP module, reapplies stored
 * codec, Opus and statistics settings, and clears calls. Only after all of these steps return does
 * it start audio restart triggers and network monitoring and mark the lifecycle initialized, so a
 * throw partway leaves the flag unset.
 */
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
            internalLogger.setLogger(logger)
            internalLogger.debug(ULogType.Sdk, "Start library initialization process")
            internalLogger.debug(ULogType.Sdk, "Set external logger")

            ipVersion = version
            // Only V4 and DUAL_STACK are accepted, and any other value throws; by then the logger
            // and ipVersion are already assigned.
            when (version) {
                SupportedIPVersion.V4 -> networkConnectionHandler.addListener(ip4ChangeHandler)
                SupportedIPVersion.DUAL_STACK -> networkConnectionHandler.addListener(ipDualChangeHandler)
                else -> throw IllegalArgumentException("Unsupported local IP version: $version")
            }

            sipConfigStorage.setUserAgent(server)
            endpointManager.initialize(
                transport = transportType,
                supportedIpVersion = version,
                port = port,
                logLevel = logLevel,
                userAgent = server
            )

            sipModule.register()
            accountManager.setIpVersion(version)

            val codecStorage = codecStorage
            // Codecs are reset before the stored codec and Opus settings below are applied on top.
            codecStorage.resetCodecs()

            val audioConfigStorage = audioConfigStorage
            val audioConfigType = audioConfigStorage.getAudioConfigType()
            // The stored codec config is applied only for the CODEC_AND_DEVICE or ONLY_CODEC
            // types; any other type just logs that it was skipped.
            if (audioConfigType == AudioConfigType.CODEC_AND_DEVICE
                || audioConfigType == AudioConfigType.ONLY_CODEC
            ) {
                codecStorage.setAudioCodecConfig(audioConfigStorage.getCodecConfig())
                internalLogger.debug(ULogType.SdkFeature.AudioSettings, "CodecConfig is successfully applyed")
            } else {
                internalLogger.debug(
                    ULogType.SdkFeature.AudioSettings,
                    "CodecConfig wasn't applied, config type=$audioConfigType doesn't allow it"
                )
            }

            val opusConfig = opusConfigStorage.getOpusConfig()
            codecStorage.setOpusConfig(opusConfig)

            callRepository.clearCalls()

            val statisticsConfig = callStatisticsConfigStorage.getConfig()
            // Statistics are configured only when a stored config exists; a null config leaves the
            // repository untouched.
            statisticsConfig?.let { callStatisticsRepository.configureStatistics(it) }

            // Triggers, network monitoring and the initialized flag come last, after the endpoint,
            // account and codecs are set up.
            audioRestarter.startWatchingTriggers()
            networkConnectionHandler.start()
            lifeCycle.setInitialized(true)
        }
    }

}
