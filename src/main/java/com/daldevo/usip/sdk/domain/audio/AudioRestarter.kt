/*
 * Watches active calls for stalled outgoing audio and restarts the audio device when none of them
 * has sent packets. startWatchingTriggers registers a network listener and starts a timer. Each
 * tick, while internet is available, it compares each call's transmitted packet count with the
 * statistics kept from the previous tick in statisticsByCallId. If every compared call shows a
 * delta of zero or less, the capture and playback devices are reset once and each call's audio
 * media is reconnected to them.
 */
package com.daldevo.usip.sdk.domain.audio

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.data.datasource.repository.hasProgressed
import com.daldevo.usip.sdk.domain.manager.EndpointManager
import com.daldevo.usip.sdk.domain.statistics.UCallStatistics
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.extensions.timer
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.InternetConnectionListener
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.pjsip.pjsua2.AudioMedia

@Singleton
class AudioRestarter(
    private val methodRunner: MethodRunner,
    ioDispatcher: CoroutineDispatcher,
    private val callRepository: CallRepository,
    private val endpointManager: EndpointManager,
    internal val networkConnectionHandler : NetworkConnectionHandler,
    private val logger: SipLogger) {
    private val errorHandler = CoroutineExceptionHandler { context, error ->
        logger.error(ULogType.SdkFeature.Statistics, "Audio restarter error", error)
    }

    /**
     * SupervisorJob with errorHandler means a failing tick is logged and does not cancel the
     * scope, so later timers can still be launched.
     */
    private val scope = CoroutineScope(ioDispatcher + CoroutineName("audio_device_restarter") + errorHandler + SupervisorJob())

    /**
     * Written by the network listener and read inside the timer coroutine, so the latest value
     * must be visible across threads.
     */
    @Volatile
    private var internetAvailable = false

    /**
     * Baseline statistics from the previous tick, keyed by call id; a call with no entry yields no
     * delta on its next tick.
     */
    internal val statisticsByCallId =  ConcurrentHashMap<Int, UCallStatistics>()
    internal var watchJob: Job? = null

    fun startWatchingTriggers() {
        // Cancels any earlier timer so repeated starts do not run two watch loops.
        watchJob?.cancel()
        networkConnectionHandler.addListener(networkConnectionListener)
        // Seeds the flag from the current connection state rather than waiting for a listener
        // callback.
        internetAvailable = networkConnectionHandler.isConnected()
        watchJob = scope.timer(6000L) {
            if(internetAvailable) {
                methodRunner.runWithContext {
                    // Held and terminated calls are skipped, since they are not expected to be
                    // sending audio.
                    val calls = callRepository.getAllActiveCalls().filterNotNull().filter { !it.isOnHold && !it.isTerminated }

                    val difDelta = calls
                        .mapNotNull { call ->
                            val statReceived = call.getStatistics()
                            val statExisting = statisticsByCallId[call.id]

                            when {
                                // When hasProgressed reports progress over the stored baseline,
                                // the entry is dropped and the call gives no delta. Its next tick
                                // therefore only stores a fresh baseline.
                                statReceived != null && statExisting != null && hasProgressed(
                                    statReceived,
                                    statExisting
                                ) -> {
                                    statisticsByCallId.remove(call.id)
                                    null
                                }
                                else -> {
                                    // Example: 120 packets now against 100 stored gives 20, so no
                                    // restart. 100 against 100 gives 0. A missing side gives null,
                                    // which mapNotNull drops.
                                    val delta =
                                        statReceived?.txState?.packets?.let { txReceived ->
                                            statExisting?.txState?.packets?.let { txExisting ->
                                                txReceived - txExisting
                                            }
                                        }

                                    // The received statistics become the baseline for the next
                                    // tick, even when no delta could be computed.
                                    statReceived?.let { statisticsByCallId[call.id] = it }
                                    delta
                                }
                            }
                        }
                        .takeIf { it.isNotEmpty() }

                    // No call has sent anything since the last check: restart the audio device
                    if (difDelta != null && difDelta.all { it <= 0 }) {
                        // Ensures the device reset happens at most once per tick, while
                        // reconnection below still runs for every call.
                        var isAudioDeviceRestarted = false
                        calls.forEach { c ->
                            c.getCallAudioMedia().useSwig(
                                AudioMedia::delete,
                                {
                                    logger.verbose(
                                        ULogType.Sdk,
                                        "Can't complete audio restart for call with id = ${c.id}, call has corrupted audio media. "
                                    )
                                },
                                {
                                    val myAudioMedia = this
                                    endpointManager.getAudioDeviceManager().also { deviceManager ->
                                        if (!isAudioDeviceRestarted) {
                                            val captureDevId = deviceManager.captureDev
                                            val playbackDevId = deviceManager.playbackDev
                                            // Clearing the devices and then restoring the saved
                                            // ids forces the same capture and playback devices to
                                            // be reopened.
                                            deviceManager.setNoDev()
                                            deviceManager.setCaptureDev(captureDevId)
                                            deviceManager.setPlaybackDev(playbackDevId)

                                            isAudioDeviceRestarted = true
                                            logger.verbose(ULogType.Sdk, "Audio device is restarted.")
                                        }

                                        // Reconnects the capture device to the call's media, then
                                        // the call's media to the playback device, deleting each
                                        // temporary device media after use.
                                        deviceManager.captureDevMedia.useAndDelete(AudioMedia::delete, { captureDevNewMedia ->
                                            captureDevNewMedia.startTransmit(myAudioMedia)
                                        })

                                        deviceManager.playbackDevMedia.useAndDelete(AudioMedia::delete, { playbackDevNewMedia ->
                                            myAudioMedia.startTransmit(playbackDevNewMedia)
                                        })

                                        logger.verbose(ULogType.Sdk, "Audio is transmitted to ${c.id}.")
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    internal val networkConnectionListener: InternetConnectionListener = object : InternetConnectionListener {
        override fun onInternetDisconnected() {
            // Drops the baselines so packet counts from before the outage are not compared with
            // counts taken after reconnecting.
            statisticsByCallId.clear()
            internetAvailable = false
        }

        override fun onInternetConnected(version: SupportedIPVersion) {
            internetAvailable = true
        }
    }
}
