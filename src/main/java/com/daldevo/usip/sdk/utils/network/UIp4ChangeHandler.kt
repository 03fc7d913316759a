/*
 * Reacts to a restored connection with one coroutine that pauses account registration, closes the
 * stored additional transport, lets the endpoint handle the IP change, recreates that transport,
 * reports IPv4 to the client listener and re-enables registration. Each launch cancels the
 * previous job. Failures other than cancellation relaunch the job, pausing 600 ms before each
 * retry, until five attempts have run; then onStopped is reported. onInternetConnected, clear and
 * the launcher share the handler's monitor, which guards ipChangeJob.
 */
package com.daldevo.usip.sdk.utils.network

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.transport.TransportFactory
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.extensions.isLibStarted
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.pjsip.pjsua2.IpChangeParam

class UIp4ChangeHandler(
    private val endpoint: UEndpoint,
    private val transportFactory: TransportFactory,
    private val transportStorage: TransportStorage,
    private val accountStorage: AccountStorage,
    private val scope: CoroutineScope,
    private val clientListener: SipEventListenerSafeHolder,
    private val runner: MethodRunner,
    private val logger: SipLogger
) : IpChangeHandler {
    /**
     * Most recently launched job; read and replaced only while holding the handler's monitor.
     */
    private var ipChangeJob: Job? = null
    /**
     * Counts attempts in the current round; atomic because job coroutines update it outside the
     * monitor.
     */
    private val attemptCounter = AtomicInteger(0)

    override fun onInternetDisconnected() {
        // ignore
    }

    override fun onInternetConnected(ipVersion: SupportedIPVersion) {
        runner.runBlocking {
            val contextInfo = ULogType.SdkFeature.IpChange
            logger.debug(contextInfo, "IpChangeHandler onInternetConnected, isNetworkChanged = true")
            synchronized(this@UIp4ChangeHandler) {
                logger.debug(contextInfo, "handleChangeIp")
                // Reset so a new connection event gets the full five attempts and its first
                // attempt runs without the delay.
                attemptCounter.set(0)
                createAndLaunchChangeIpJob()
            }
        }
    }

    @Synchronized
    override fun clear() {
        // Afterwards no job remains and the counter is zero, so the next connection event starts a
        // fresh round.
        ipChangeJob?.cancel()
        ipChangeJob = null
        attemptCounter.set(0)
    }

    @Synchronized
    fun createAndLaunchChangeIpJob() {
        // On a retry this cancels the failing job itself, already in its catch block; the
        // replacement is launched on scope, not as its child, so it is unaffected.
        ipChangeJob?.cancel()
        ipChangeJob = scope.launch(CoroutineName("updateIpJob")) {
            try {
                coroutineScope {
                    val contextInfo = ULogType.SdkFeature.IpChange
                    if (endpoint.isLibStarted()) {
                        logger.debug(contextInfo, "Start new job.${describeContext(this@UIp4ChangeHandler, this)}")
                        // getAndIncrement returns the count before this attempt: the first job
                        // sees 0 and runs at once, while retries see 1 to 4 and wait 600 ms first.
                        if (attemptCounter.getAndIncrement() > 0) {
                            delay(DELAY_FOR_UPDATE_ACCESS_POINT_AFTER_CHANGE_IP)
                        }
                        // Checked after the optional delay so a cancelled job does no endpoint
                        // work.
                        if (isActive) {
                            val account: UAccount? = accountStorage.account
                            try {
                                account?.setRegistration(false) // stop registering to the SIP server
                                val ipChangeParam = IpChangeParam().apply {
                                    restartListener = false
                                    restartLisDelay = DELAY_FOR_UPDATE_ACCESS_POINT_AFTER_CHANGE_IP
                                }
                                try {
                                    // The transport is closed before handleIpChange and recreated
                                    // after it, from the settings still held in transportStorage.
                                    closeAdditionalTransport(this@UIp4ChangeHandler)
                                    endpoint.handleIpChange(ipChangeParam) // handle IP changes
                                } finally {
                                    // IpChangeParam is a native pjsua2 object, so it is deleted
                                    // here whether or not handleIpChange throws.
                                    ipChangeParam.delete()
                                }
                                recreateAdditionalTransport(this@UIp4ChangeHandler) // restart the transport
                                clientListener.onTransportChanged(TransportIpVersion.V4)
                            } finally {
                                // Runs even when the IP change or transport rebuild throws, so
                                // registration is restored before the outer catch decides on a
                                // retry.
                                account?.setRegistration(true) // start registering to the SIP server back
                            }
                        } else {
                            logger.debug(contextInfo, "Job was cancelled${describeContext(this@UIp4ChangeHandler, this)}")
                        }
                    } else {
                        logger.debug(contextInfo, "Sdk isn't initialized. Can't handle ip changes.")
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation, such as from clear or a newer event, never counts as a
                // failure or triggers a retry.
                throw e
            } catch (e: Throwable) {
                val contextInfo = ULogType.SdkFeature.IpChange
                logger.verbose(contextInfo, "Handle ip change error")
                val attemptCounterValue = attemptCounter.get()
                // The fifth job leaves the counter at 5, so its failure ends the retries; a
                // failure in jobs 1 to 4 reads 1 to 4 and relaunches.
                if (attemptCounterValue < MAX_ATTEMPT_COUNT_HANDLE_IP_CHANGE) {
                    logger.error(
                        contextInfo,
                        "Error during ip changes, current attempt = $attemptCounterValue.\n" +
                            "Try one more time handle ip change.",
                        e
                    )
                    createAndLaunchChangeIpJob()
                } else {
                    logger.error(
                        contextInfo,
                        "Error during ip changes, current attempt = $attemptCounterValue.\n" +
                            "It's last attempt, can't handle ip change.",
                        e
                    )
                    clientListener.onStopped()
                }
            }
        }
    }

    private companion object {
        const val MAX_ATTEMPT_COUNT_HANDLE_IP_CHANGE = 5

        fun closeAdditionalTransport(handler: UIp4ChangeHandler) {
            handler.transportStorage.getTransport()?.let {
                val contextInfo = ULogType.SdkFeature.Transport
                handler.logger.debug(contextInfo, "Close additional transport")
                val endpoint = handler.endpoint
                // The deleter and predicate both receive the enumerated ids; in the predicate
                // it.transportId is the stored transport, and == true treats a null result as
                // false.
                if (useAndDelete(
                        endpoint.transportEnum(),
                        { it.delete() },
                        { v -> v.any { transport -> transport == it.transportId } }
                    ) == true
                ) {
                    // Close the transport only if pjsip still knows about it.
                    endpoint.transportClose(it.transportId)
                }
            }
        }

        fun recreateAdditionalTransport(handler: UIp4ChangeHandler) {
            val contextInfo = ULogType.SdkFeature.Transport
            handler.logger.debug(contextInfo, "Recreate additional transport")
            val transportStorage = handler.transportStorage
            // Does nothing when no additional transport is stored; otherwise a new one is built
            // with the old transport's type, QoS type and local port.
            transportStorage.getTransport()?.let { oldTransport ->
                transportStorage.setTransportConfig(
                    handler.transportFactory.createTransport(
                        handler.endpoint,
                        oldTransport.transportType,
                        oldTransport.qosType,
                        oldTransport.localPort
                    )
                )
                // The old native config is deleted only after its replacement has been created and
                // stored.
                oldTransport.transportConfig.delete()
            }
        }

        fun describeContext(handler: UIp4ChangeHandler, scope: CoroutineScope): String {
            return "\nattempt = ${handler.attemptCounter.get()}, contextInfo = ${scope.coroutineContext} "
        }
    }
}
