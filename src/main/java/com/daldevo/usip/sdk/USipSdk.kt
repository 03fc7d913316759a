/*
 * Acts as the SDK's public entry point: each SipSdk operation is handed to one of the injected
 * managers, repositories or storages, and most of them block the calling thread on the
 * MethodRunner. Call, conference, header, account-registration and request operations go through
 * runIfAvailable, so they run only when the lifecycle runner allows it; otherwise those returning
 * a value fall back to -1, an empty list or false. Configuration setters run on the runner without
 * that lifecycle check, and the statistics getters call their repository directly. Startup and
 * teardown are handed to USipSdkInitialize and USipSdkDestroy, each built with this instance.
 */
package com.daldevo.usip.sdk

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
import com.daldevo.usip.sdk.domain.events.SipEventListener
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.manager.AccountManager
import com.daldevo.usip.sdk.domain.manager.EndpointManager
import com.daldevo.usip.sdk.domain.manager.RequestsManager
import com.daldevo.usip.sdk.domain.manager.TransportManager
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.USipHeader
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener
import com.daldevo.usip.sdk.domain.requests.ResponseListener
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
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The collaborators are internal, so code in the same module, such as the initialize and destroy
 * steps that are given this instance, can reach them.
 */
public class USipSdk(
    internal val endpointManager: EndpointManager,
    internal val transportManager: TransportManager,
    internal val accountManager: AccountManager,
    internal val requestsManager: RequestsManager,
    internal val callRepository: CallRepository,
    internal val callConferenceRepository: CallConferenceRepository,
    internal val callActionsRepository: CallActionsRepository,
    internal val callHeadersRepository: CallHeadersRepository,
    internal val callStatisticsRepository: CallStatisticsRepository,
    internal val codecStorage: CodecStorage,
    internal val opusConfigStorage: OpusConfigStorage,
    internal val callStatisticsConfigStorage: CallStatisticsConfigStorage,
    internal val audioConfigStorage: AudioConfigStorage,
    internal val eventListenerHolder: MutableSipEventListenerSafeHolder,
    internal val statisticsListenerHolder: MutableStatisticsListenerSafeHolder,
    internal val networkConnectionHandler: NetworkConnectionHandler,
    internal val audioRestarter: AudioRestarter,
    internal val ip4ChangeHandler: IpChangeHandler,
    internal val ipDualChangeHandler: IpChangeHandler,
    internal val sipConfigStorage: SipConfigStorage,
    internal val runner: MethodRunner,
    internal val internalLogger: SipLogger,
    internal val logLevel: ULogLevel,
    internal val logger: Logger?,
    internal val sipModule: SipModule,
    internal val lifeCycle: USipLifeCycle,
    internal val lifeCycleRunner: USipLifeCycle.FnRunner
) : SipSdk {

    /**
     * Returned by getSupportedIpVersion; it starts as V4, and no code in this class assigns it.
     */
    var ipVersion: SupportedIPVersion = SupportedIPVersion.V4

    override fun initialize(transportType: UTransportType, version: SupportedIPVersion, port: Int, userAgent: String) {
        // Blocks the caller until startup finishes; this step does not go through the lifecycle
        // check.
        runner.runBlocking { USipSdkInitialize(this, version, userAgent, transportType, port)() }
    }

    override fun unHoldCall(callId: Int) {
        // The result is discarded, so when the lifecycle runner skips the block the request is
        // dropped without any signal to the caller, as with the other call actions below.
        runIfAvailable { callActionsRepository.unHold(callId) }
    }

    override fun referCall(callId: Int, destination: String) {
        runIfAvailable { callActionsRepository.referCall(callId, destination) }
    }

    override fun muteCall(callId: Int, mute: Boolean) {
        runIfAvailable {
            // The audio device wrapper is obtained here, so it is also released here.
            val audioDev = endpointManager.getAudioDeviceManager()
            // The finally releases the wrapper even when mute throws, so each wrapper obtained
            // above is freed once.
            try {
                callActionsRepository.mute(callId, mute, audioDev)
            } finally {
                audioDev.delete()
            }
        }
    }

    override fun getSupportedIpVersion(): SupportedIPVersion = ipVersion

    /**
     * Calls the repository on the caller's thread, with no lifecycle check and no runner.
     */
    override fun getCallMosStatistics(callId: Int): UCallMosStatistics = callStatisticsRepository.getMosStatistics(callId)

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
        // Like the getter above, this goes straight to the repository, with no lifecycle check and
        // no runner.
        callStatisticsRepository.stopStatistics(callId)
    }

    // Runs the function only while the SDK lifecycle allows it; returns null otherwise.
    @Suppress("UNCHECKED_CAST")
    fun <T> runIfAvailable(function: suspend () -> T): T? =
        lifeCycleRunner.runIfInitialized { runner.runBlocking(function) } as T?

    override fun setOpusConfig(config: UOpusCodecConfig) {
        // Runs on the runner without the lifecycle check, as do the other configuration setters.
        runner.runBlocking { opusConfigStorage.setOpusConfig(config) }
    }

    /**
     * When the block is skipped, runIfAvailable yields null and the caller receives -1 instead of
     * a call id.
     */
    override fun makeCall(callee: String): Int = runIfAvailable { callRepository.makeCall(callee) } ?: -1

    override fun sendDtmf(callId: Int, digit: Int) {
        runIfAvailable { callActionsRepository.sendDtmf(callId, digit) }
    }

    override fun removeCallFromConference(callId: Int) {
        runIfAvailable { callConferenceRepository.removeCallFromConference(callId) }
    }

    override fun destroy() {
        // The lifecycle is marked uninitialized and both listener holders are cleared before
        // USipSdkDestroy runs, so teardown happens with no listener registered in either holder.
        lifeCycle.setInitialized(false)
        eventListenerHolder.clear()
        statisticsListenerHolder.clear()
        runner.runBlocking { USipSdkDestroy(this)() }
    }

    override fun endConference() {
        runIfAvailable { callConferenceRepository.endConference() }
    }

    override fun updateAccountRegistration() {
        runIfAvailable { accountManager.reload() }
    }

    override fun startConference() {
        runIfAvailable { callConferenceRepository.startConference() }
    }

    /**
     * An empty list here can mean either that the call has no headers or that the lifecycle runner
     * skipped the block.
     */
    override fun getOutgoingSipMessageHeaders(callId: Int): List<USipHeader> =
        runIfAvailable { callHeadersRepository.getOutgoingSipMessageHeaders(callId) } ?: emptyList()

    override fun setOutgoingSipMessageHeaders(callId: Int, headers: List<USipHeader>) {
        runIfAvailable { callHeadersRepository.setOutgoingSipMessageHeaders(callId, headers) }
    }

    /**
     * Returns null when the repository reports no quality value; the lifecycle is not checked.
     */
    override fun getCallQuality(callId: Int): Int? = callStatisticsRepository.getCallQuality(callId)

    override fun setCodecTypes(codecs: List<UCodecType>) {
        runner.runBlocking { codecStorage.setCodecs(codecs) }
    }

    override fun hasOutgoingSipMessageHeaders(callId: Int): Boolean =
        runIfAvailable { callHeadersRepository.hasOutgoingSipMessageHeaders(callId) } ?: false

    override fun joinCallToConference(callId: Int) {
        runIfAvailable { callConferenceRepository.joinCallToConference(callId) }
    }

    /**
     * Because this check is gated by the lifecycle, it reports false whenever the block is
     * skipped, even if codecs were stored through setCodecTypes.
     */
    override fun hasEnabledCodecs(): Boolean = runIfAvailable { codecStorage.hasCodecs() } ?: false

    override fun setAccount(data: UAccountData) {
        runner.runBlocking { accountManager.saveAccountData(data) }
    }

    /**
     * Asks the endpoint manager, not the lifecycle flag used by runIfAvailable, so the two sources
     * are separate.
     */
    override fun isSdkInitialized(): Boolean = runner.runBlocking { endpointManager.isInitialized() }

    override fun registerAccount(expiresSec: Long) {
        runIfAvailable { accountManager.updateAccount(expiresSec) }
    }

    @Throws(USipException.SdkCore::class)
    override fun getOpusConfig(): UOpusCodecConfig {
        val future = CompletableFuture<UOpusCodecConfig>()
        // The future is completed only inside the gated block. If the block is skipped, nothing
        // completes it and the get below waits the full three seconds.
        runIfAvailable { future.complete(opusConfigStorage.getOpusConfig()) }
        try {
            // With timeoutUnit in seconds, this waits at most 3 s. A timeout, an interrupt or any
            // other exception from get is rethrown as SdkCore with the cause attached.
            return future.get(3L, timeoutUnit)
        } catch (e: Exception) {
            throw USipException.SdkCore(USimpleSipError("Error occurred while waiting for opus config.", e))
        }
    }

    override fun resetConfiguration() {
        // Only the NACK flag is restored, to true, and it is written to the storage directly
        // rather than through the runner.
        sipConfigStorage.setNackEnabled(true)
    }

    override fun hangUpCall(callId: Int) {
        runIfAvailable { callActionsRepository.hangUp(callId) }
    }

    override fun sendRequest(request: URequest, executor: Executor, callback: ResponseListener) {
        // Responses reach the callback through ExecutorResponseListener on the given executor.
        // When the lifecycle runner skips the block, no listener is created and the callback is
        // never invoked.
        runIfAvailable { requestsManager.sendRequest(request, ExecutorResponseListener(callback, executor, internalLogger)) }
    }

    override fun setEventListener(listener: SipEventListener) {
        // Stored without any lifecycle check; destroy clears the holder, so a new listener must be
        // set after that.
        eventListenerHolder.setListener(listener)
    }

    override fun attendedReferCall(callId: Int, targetCallId: Int) {
        runIfAvailable { callActionsRepository.attendedReferCall(callId, targetCallId) }
    }

    override fun setNack(enabled: Boolean) {
        runner.runBlocking { sipConfigStorage.setNackEnabled(enabled) }
    }

    override fun holdCall(callId: Int) {
        runIfAvailable { callActionsRepository.hold(callId) }
    }

    override fun setupAudioConfig(audioConfig: AudioConfigStorage.() -> Unit) {
        // The lambda runs with the storage as its receiver inside runBlocking, so a block such as
        // { someSetting = value } applies all its changes on the runner before this method
        // returns.
        runner.runBlocking { audioConfigStorage.audioConfig() }
    }

    public companion object {

        /**
         * Paired with the literal 3L in getOpusConfig, this gives the three-second wait for the
         * opus config.
         */
        internal val timeoutUnit = TimeUnit.SECONDS
    }
}
