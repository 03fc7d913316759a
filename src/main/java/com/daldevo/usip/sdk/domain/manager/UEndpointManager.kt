/*
 * Brings the PJSIP endpoint from nothing to a started library and tears it down again. initialize
 * runs a fixed sequence: create the library, fill one EpConfig with log, user agent and media
 * settings, init, record and create transports, start, then tune the audio device. Most values
 * come from the audio, transport and SIP config storages. The transport choice is written to
 * TransportStorage and then read back. The log writer made during initialize is kept in a field so
 * that destroy can release it after libDestroy.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.audio.AudioConfigType
import com.daldevo.usip.sdk.domain.exception.InitializationException
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.transport.TransportFactory
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.errors.USipError
import com.daldevo.usip.sdk.utils.extensions.hasCapability
import com.daldevo.usip.sdk.utils.extensions.isLibStarted
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.LogWriterFactory
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogLevel
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogWriter

class UEndpointManager(
    private val endpoint: UEndpoint,
    private val transportFactory: TransportFactory,
    private val transportStorage: TransportStorage,
    private val audioConfigStorage: AudioConfigStorage,
    private val sipConfigStorage: SipConfigStorage,
    private val logWriterFactory: LogWriterFactory,
    private val sipLogger: SipLogger,
) : EndpointManager {

    /**
     * Set inside initialize and read by destroy, which deletes it after the library is destroyed.
     */
    private var logWriter: LogWriter? = null

    override fun initialize(
        transportType: UTransportType,
        version: SupportedIPVersion,
        port: Int,
        logLevel: ULogLevel,
        userAgent: String,
    ) = with(endpoint) {
        // A call while the library reports itself started throws before libCreate, so nothing is
        // created twice.
        if (endpoint.isLibStarted()) throw InitializationException.AlreadyInitialized(USipError())
        sipLogger.debug(ULogType.Sdk, "Create library")
        libCreate()
        val pjsipVersion = libVersion()
        sipLogger.debug(ULogType.Sdk, "PjSip lib version: ${pjsipVersion.full} (${pjsipVersion.numeric})")
        pjsipVersion.delete()

        sipLogger.debug(ULogType.Sdk, "Create config")
        val epConfig = EpConfig()

        sipLogger.debug(ULogType.Sdk, "Set log level=$logLevel (${logLevel.value})")
        epConfig.logConfig.useAndDelete { logConfig ->
            logConfig.level = logLevel.value
            logConfig.consoleLevel = logLevel.value

            sipLogger.debug(ULogType.Sdk, "Set internal log writer")
            val writer = logWriterFactory.createWriter(sipLogger)
            // The writer is stored in a field as well as in the log config, so destroy can still
            // reach it after epConfig is deleted.
            this@UEndpointManager.logWriter = writer
            logConfig.writer = writer

            // PJSIP log decoration flags
            logConfig.decor = 27200L
        }
        sipLogger.debug(ULogType.Sdk, "Logger configure and set successfully")

        epConfig.uaConfig.useAndDelete { uaConfig ->
            sipLogger.debug(ULogType.Sdk, "Set user agent=$userAgent")
            uaConfig.userAgent = userAgent
            sipLogger.debug(ULogType.Sdk, "User agent set successfully")

            // With debug enabled in SipConfigStorage, unexpected INVITEs are ignored.
            uaConfig.ignoreUnexpectedInvites = sipConfigStorage.isDebugEnabled()
        }

        val audioType = audioConfigStorage.getAudioConfigType()

        // Media settings are changed only for CODEC_AND_DEVICE or ONLY_DEVICE; any other type
        // leaves the EpConfig media defaults as they are.
        epConfig.medConfig.useAndDelete { mediaConfig ->
            val changeMediaConfig =
                audioType == AudioConfigType.CODEC_AND_DEVICE || audioType == AudioConfigType.ONLY_DEVICE

            if (changeMediaConfig) {
                if (audioConfigStorage.isVadEnabled()) {
                    val aecConfig = audioConfigStorage.getAecConfig()!!
                    // The echo canceller type and aggressiveness are OR-ed into one bit field, so
                    // if typeId were 1 and level 16 the result would be 17, or 145 once the 0x80
                    // bit is added.
                    var ecOptions =
                        aecConfig.type.typeId or aecConfig.aggressiveness.level
                    if (aecConfig.useNoiseSuppressor) ecOptions = ecOptions or 0x80
                    mediaConfig.ecOptions = ecOptions
                    mediaConfig.ecTailLen = aecConfig.tailLen
                }

                // Quality comes from the stored latency value, with no change.
                mediaConfig.quality = audioConfigStorage.getLatency()
                mediaConfig.noVad = !audioConfigStorage.isAecEnabled()

                sipLogger.debug(ULogType.SdkFeature.AudioSettings, "MediaConfig is successfully changed")
            } else {
                sipLogger.debug(ULogType.SdkFeature.AudioSettings, "MediaConfig wasn't changed, config type=$audioType doesn't allow it")
            }
        }

        sipLogger.debug(ULogType.Sdk, "Initialize PJSIP library")
        // Every config field has to be set before libInit, because the config is deleted right
        // after.
        libInit(epConfig)
        epConfig.delete()
        sipLogger.debug(ULogType.Sdk, "PJSIP library initialized successfully")

        // Transport type and port are saved first, and the block below reads them back from
        // storage, so whatever storage returns is what gets used.
        transportStorage.apply {
            setTransportType(transportType)
            setTransportPort(port)
        }

        // Transports are created only for V4; with any other version the library starts with no
        // transport created here.
        if (version == SupportedIPVersion.V4) {
            with (transportStorage) {
                val type = getTransportType()
                val port = getTransportPort()
                sipLogger.debug(ULogType.Sdk, "Set transport type=$type")
                val qosType = audioConfigStorage.getDefaultQosType()

                // With UDP, a TCP transport on the same port is also created and stored through
                // setTransportConfig before the main UDP one. A TCP main type gets only the main
                // transport.
                if (type == UTransportType.UDP) {
                    val mainType = UTransportType.TCP
                    val ipVersion = TransportIpVersion.V4
                    // Create additional TCP transport
                    val transportConfig = transportFactory.createTransport(endpoint, mainType, qosType, port)
                    setTransportConfig(transportConfig)
                    sipLogger.debug(ULogType.SdkFeature.Transport, "Additional transport $mainType created and set successfully")
                }

                val ipVersion = TransportIpVersion.V4
                // Create main transport
                val transport = transportFactory.createTransport(endpoint, type, qosType, port)
                setTransport(transport)
                sipLogger.debug(ULogType.SdkFeature.Transport, "Main transport $type created and set successfully")
            }
        }

        // libStart runs after init and transport creation; the audio device is adjusted only after
        // it.
        libStart()

        endpoint.audDevManager().useAndDelete { audDevManager ->
            val changeAudDevConfig =
                audioType == AudioConfigType.CODEC_AND_DEVICE || audioType == AudioConfigType.ONLY_DEVICE

            if (changeAudDevConfig) {
                // Volume sets the capture (transmit) level and gain sets the playback (receive)
                // level.
                val volume = audioConfigStorage.getVolume()
                val gainLevel = audioConfigStorage.getGainLevel()
                audDevManager.captureDevMedia.useAndDelete {
                    it.adjustTxLevel(volume)
                }
                audDevManager.playbackDevMedia.useAndDelete {
                    it.adjustRxLevel(gainLevel)
                }

                val isNoiseSuppressionEnabled = audioConfigStorage.isNoiseSuppressionEnabled()
                // A failure while checking or setting CNG is logged and swallowed, so
                // initialization still completes.
                try {
                    if (audDevManager.hasCapability()) {
                        audDevManager.setCng(isNoiseSuppressionEnabled)
                        sipLogger.debug(ULogType.SdkFeature.AudioSettings, "Device has CNG capability, set CNG to $isNoiseSuppressionEnabled on device level")
                    } else {
                        sipLogger.debug(ULogType.SdkFeature.AudioSettings, "Device hasn't CNG capability, can't change CNG on device level")
                    }
                } catch (e: Exception) {
                    sipLogger.error(ULogType.SdkFeature.AudioSettings, "Can't set CNG value=$isNoiseSuppressionEnabled for device", e)
                }

                sipLogger.debug(ULogType.SdkFeature.AudioSettings, "AudDevManager config is successfully changed")
            } else {
                sipLogger.debug(ULogType.SdkFeature.AudioSettings, "AudDevManager config wasn't changed, config type=$audioType doesn't allow it")
            }
        }

        sipLogger.debug(ULogType.Sdk, "Sdk initialization completed successfully")
    }

    /**
     * Each call asks the endpoint for its audio device manager; only calls to this method are
     * serialized on this instance.
     */
    @Synchronized
    override fun getAudioDeviceManager(): AudDevManager = endpoint.audDevManager()

    override fun destroy() {
        with(endpoint) {
            // The library is destroyed before the writer is deleted, so the writer still exists
            // while libDestroy runs.
            libDestroy()
            // Clearing the stored transport settings means a later initialize starts from the
            // values passed to it.
            transportStorage.clear()

            logWriter?.delete()
        }
    }

    override fun isInitialized(): Boolean = endpoint.isLibStarted()
}
