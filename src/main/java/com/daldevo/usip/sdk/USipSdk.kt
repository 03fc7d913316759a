package com.daldevo.usip.sdk

import coil.compose.f
import com.daldevo.usip.sdk.data.datasource.repository.CallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.CallConferenceRepository
import com.daldevo.usip.sdk.data.datasource.repository.CallHeadersRepository
import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.data.datasource.repository.CallStatisticsRepository
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStatisticsConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.CodecStorage
import com.daldevo.usip.sdk.data.datasource.storage.OpusConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.domain.audio.AudioRestarter
import com.daldevo.usip.sdk.domain.events.MutableSipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.manager.AccountManager
import com.daldevo.usip.sdk.domain.manager.EndpointManager
import com.daldevo.usip.sdk.domain.manager.RequestsManager
import com.daldevo.usip.sdk.domain.manager.TransportManager
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.module.SipModule
import com.daldevo.usip.sdk.domain.statistics.MutableStatisticsListenerSafeHolder
import com.daldevo.usip.sdk.domain.statistics.StatisticsListener
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.lifecycle.USipLifeCycle
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.errors.USimpleSipError
import com.daldevo.usip.sdk.utils.log.Logger
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogLevel
import com.daldevo.usip.sdk.utils.network.IpChangeHandler
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import net.evvotec.sip.sip.usip.USipManager
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The public SDK facade. Call, conference and header operations run through runIfAvailable and
 * quietly do nothing while the SDK is not initialized. Configuration setters run through the
 * runner at any time.
 */
public class USipSdk(
    private val endpointManager: EndpointManager,
    private val transportManager: TransportManager,
    private val accountManager: AccountManager,
    private val requestsManager: RequestsManager,
    private val callRepository: CallRepository,
    private val callConferenceRepository: CallConferenceRepository,
    private val callActionsRepository: CallActionsRepository,
    private val callHeadersRepository: CallHeadersRepository,
    private val callStatisticsRepository: CallStatisticsRepository,
    private val codecStorage: CodecStorage,
    private val opusConfigStorage: OpusConfigStorage,
    private val callStatisticsConfigStorage: CallStatisticsConfigStorage,
    private val audioConfigStorage: AudioConfigStorage,
    private val eventListenerHolder: MutableSipEventListenerSafeHolder,
    private val statisticsListenerHolder: MutableStatisticsListenerSafeHolder,
    private val networkConnectionHandler: NetworkConnectionHandler,
    private val audioRestarter: AudioRestarter,
    private val ip4ChangeHandler: IpChangeHandler,
    private val ipDualChangeHandler: IpChangeHandler,
    private val sipConfigStorage: SipConfigStorage,
    private val runner: MethodRunner,
    private val internalLogger: SipLogger,
    private val logLevel: ULogLevel,
    private val logger: Logger?,
    private val sipModule: SipModule,
    private val lifeCycle: USipLifeCycle,
    private val lifeCycleRunner: USipLifeCycle.FnRunner
) : SipSdk {

    /**
     * This is what getSupportedIpVersion reports. It starts as V4, and initialize does not change
     * it.
     */
    var ipVersion: SupportedIPVersion = SupportedIPVersion.V4

    override fun initialize(transportType: UTransportType, version: SupportedIPVersion?, port: Int, userAgent: String) {
        runner.runBlocking { endpointManager.initialize(transportType, version, port, userAgent) }
    }

    override fun unHoldCall(callId: Int) {
        runIfAvailable { callActionsRepository.unHoldCall(callId) }
    }

    override fun referCall(callId: Int, destination: String?) {
        runIfAvailable { callActionsRepository.referCall(callId, destination) }
    }

    override fun muteCall(callId: Int, mute: Boolean) {
        runIfAvailable { callActionsRepository.muteCall(callId, mute) }
    }

    override fun getSupportedIpVersion(): SupportedIPVersion = ipVersion

    /**
     * Statistics reads bypass both the lifecycle gate and the runner and hit the repository
     * directly.
     */
    override fun getCallMosStatistics(callId: Int): UCallMosStatistics = callStatisticsRepository.getMosStatistics(callId)

    /**
     * Like the other call actions, this is silently ignored when the lifecycle does not allow it.
     */
    override fun rejectCall(callId: Int, statusCode: Int) {
        runIfAvailable { callActionsRepository.rejectCall(callId, statusCode) }
    }

    override fun acceptCall(callId: Int) {
        runIfAvailable { callActionsRepository.acceptCall(callId) }
    }

    override fun setStatisticsListener(listener: StatisticsListener) {
        statisticsListenerHolder.setListener(listener)
    }

    override fun stopCallStatistics(callId: Int) {
        callStatisticsRepository.stopStatistics(callId)
    }

    // Runs the function only while the SDK lifecycle allows it; returns null otherwise.
    fun runIfAvailable(function: suspend () -> Any?): Any? =
        lifeCycleRunner.runIfInitialized { runner.runBlocking(function) }

    /**
     * Configuration setters go through the runner without the lifecycle gate, so they also take
     * effect before initialize.
     */
    override fun setOpusConfig(config: UOpusCodecConfig?) {
        runner.runBlocking { opusConfigStorage.setOpusConfig(config) }
    }

    /**
     * -1 stands for "no call": it is returned when the lifecycle blocks the call or the repository
     * yields null.
     */
    override fun makeCall(callee: String): Int = runIfAvailable { callRepository.makeCall(callee) } as Int? ?: -1

    override fun sendDtmf(callId: Int, digit: Int) {
        runIfAvailable { callActionsRepository.sendDtmf(callId, digit) }
    }

    override fun removeCallFromConference(callId: Int) {
        runIfAvailable { callConferenceRepository.removeCallFromConference(callId) }
    }

    override fun destroy() {
        // The lifecycle is marked uninitialized before listeners are cleared and the endpoint is
        // destroyed, so gated calls made during teardown skip their work.
        lifeCycle.setInitialized(false)
        eventListenerHolder.clear()
        statisticsListenerHolder.clear()
        runner.runBlocking { endpointManager.destroy() }
    }

    override fun endConference() {
        runIfAvailable { callConferenceRepository.endConference() }
    }

    override fun updateAccountRegistration() {
        runIfAvailable { accountManager.updateAccountRegistration() }
    }

    override fun startConference() {
        runIfAvailable { callConferenceRepository.startConference() }
    }

    /**
     * When the SDK is not available, this yields an empty list rather than null.
     */
    override fun getOutgoingSipMessageHeaders(callId: Int): List<String> =
        runIfAvailable { callHeadersRepository.getOutgoingSipMessageHeaders(callId) } as List<String>? ?: emptyList()

    override fun setOutgoingSipMessageHeaders(callId: Int, headers: List<String>?) {
        runIfAvailable { callHeadersRepository.setOutgoingSipMessageHeaders(callId, headers) }
    }

    override fun getCallQuality(callId: Int): Int? = callStatisticsRepository.getCallQuality(callId)

    override fun setCodecTypes(codecs: List<String>) {
        runner.runBlocking { codecStorage.setCodecTypes(codecs) }
    }

    /**
     * When the SDK is not available, this reports false rather than failing.
     */
    override fun hasOutgoingSipMessageHeaders(callId: Int): Boolean =
        runIfAvailable { callHeadersRepository.hasOutgoingSipMessageHeaders(callId) } as Boolean? ?: false

    override fun joinCallToConference(callId: Int) {
        runIfAvailable { callConferenceRepository.joinCallToConference(callId) }
    }

    /**
     * When the SDK is not available, this reports false even if codecs were set earlier.
     */
    override fun hasEnabledCodecs(): Boolean = runIfAvailable { codecStorage.hasEnabledCodecs() } as Boolean? ?: false

    override fun setAccount(data: UAccountData?) {
        runner.runBlocking { accountManager.setAccount(data) }
    }

    /**
     * The answer comes from the endpoint manager, not from the lifecycle flag that runIfAvailable
     * checks.
     */
    override fun isSdkInitialized(): Boolean = runner.runBlocking { endpointManager.isInitialized() } as Boolean

    override fun registerAccount(timeout: Long) {
        runIfAvailable { accountManager.registerAccount(timeout) }
    }

    @Throws(USipException.SdkCore::class)
    override fun getOpusConfig(): UOpusCodecConfig {
        // This future is completed only inside runIfAvailable, so while the SDK is not initialized
        // nothing completes it and the wait below runs out.
        val future = CompletableFuture<UOpusCodecConfig>()
        runIfAvailable { future.complete(opusConfigStorage.getOpusConfig()) }
        try {
            // Waits at most 3 seconds (3L in timeoutUnit). A timeout, an interrupt or a failure
            // from the storage read all surface as USipException.SdkCore.
            return future.get(3L, timeoutUnit)
        } catch (e: Exception) {
            throw USipException.SdkCore(USimpleSipError("Error occurred while waiting for opus config.", e))
        }
    }

    /**
     * Only keep-alive is restored here. It is set directly on the storage, outside the runner.
     */
    override fun resetConfiguration() {
        sipConfigStorage.setKeepAliveEnabled(true)
    }

    override fun hangUpCall(callId: Int) {
        runIfAvailable { callActionsRepository.hangUpCall(callId) }
    }

    override fun sendRequest(request: URequest?, executor: Executor?, callback: USipManager.SendRequestCallback?) {
        // The executor and callback arguments are passed to the manager in reverse order.
        runIfAvailable { requestsManager.sendRequest(request, callback, executor) }
    }

    override fun setEventListener(listener: USipManager.UEventListener) {
        eventListenerHolder.setListener(listener)
    }

    override fun attendedReferCall(callId: Int, targetCallId: Int) {
        runIfAvailable { callActionsRepository.attendedReferCall(callId, targetCallId) }
    }

    override fun setNack(enabled: Boolean) {
        runner.runBlocking { sipConfigStorage.setNackEnabled(enabled) }
    }

    override fun holdCall(callId: Int) {
        runIfAvailable { callActionsRepository.holdCall(callId) }
    }

    override fun setupAudioConfig(audioConfig: f?) {
        runner.runBlocking { audioConfigStorage.setAudioConfig(audioConfig) }
    }

    public companion object {

        private val timeoutUnit = TimeUnit.SECONDS
    }
}
