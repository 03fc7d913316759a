/*
 * Reacts to a restored internet connection by rebinding the SIP transports and re-registering the
 * stored account, with retries. onInternetConnected records the reported IP version, resets the
 * attempt counter and launches a job. Each job runs inside callActionsLock.execute with account
 * events turned off, then compares the reported version with the transport's current one: a
 * matching version only calls endpoint.handleIpChange, a different version first stops the
 * transports and modifies the account, and dual stack keeps the current version and falls back to
 * the other. Failures enqueue new jobs until the attempt limit, and clear cancels every tracked
 * job.
 */
package com.daldevo.usip.sdk.utils.network

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.manager.TransportManager
import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.call.CallActionsLock
import com.daldevo.usip.sdk.utils.extensions.isLibStarted
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.pjsip.pjsua2.AccountRegConfig

internal class UIpDualChangeHandler(
    private val endpoint: UEndpoint,
    private val transportManager: TransportManager,
    private val accountStorage: AccountStorage,
    private val scope: CoroutineScope,
    private val clientListener: SipEventListenerSafeHolder,
    private val callActionsLock: CallActionsLock,
    private val logger: SipLogger,
) : IpChangeHandler {
    /**
     * Counts attempts since the last onInternetConnected. Each run takes the current value and
     * increments it, and retryIpChange compares the result with 5. The runs read 0 to 4, so after
     * the fifth failed run the counter is 5 and onIpChangeFailed fires instead of a sixth run.
     */
    private val restartAttempts = AtomicInteger(0)
    /**
     * Holds every job launched since the last clear, including retries enqueued from inside
     * running jobs, so clear can cancel them all.
     */
    private val updateIpJobs = Collections.synchronizedList(mutableListOf<Job>())
    /**
     * Read when a job runs, not when it is launched, so a pending retry uses the most recently
     * reported version. It is V4 until the first connection.
     */
    private var newIpVersion = SupportedIPVersion.V4

    override fun onInternetDisconnected() {
        // Nothing to do.
    }

    override fun onInternetConnected(version: SupportedIPVersion) {
        logger.info(
            ULogType.SdkFeature.IpChange,
            "UIpDualChangeHandler onInternetConnected, " +
                    "isNetworkChanged = true, current IP version = ${transportManager.getIpVersion()}, " +
                    "new IP version = $version",
        )
        // Set before the job is launched so that the job reads the new value.
        newIpVersion = version
        // A fresh connection gets the full retry budget, and its first run skips the 600 ms delay.
        restartAttempts.set(0)
        enqueueHandleIpChange(false)
    }

    override fun clear() {
        // Cancelled jobs stop at their next suspension point, such as the delay, or at the
        // isActive check before any work starts.
        updateIpJobs.forEach { it.cancel() }
        updateIpJobs.clear()
        restartAttempts.set(0)
    }

    private fun enqueueHandleIpChange(restoreAfterError: Boolean) {
        val updateIpJob = scope.launch {
            // `this` is passed on as the scope whose isActive state decides whether the work still
            // runs after the retry delay.
            callActionsLock.execute {
                val account = accountStorage.account
                if (account != null) {
                    // Events stay off while the account is modified and re-registered. The finally
                    // block turns them back on even after an exception or cancellation.
                    account.eventsEnabled = false
                    try {
                        startIpChangeProcess(account, restoreAfterError, this)
                    } finally {
                        account.eventsEnabled = true
                    }
                } else {
                    logger.info(ULogType.SdkFeature.IpChange, "Account is empty, skip handle IP change.")
                }
            }
        }
        updateIpJobs += updateIpJob
    }

    private suspend fun startIpChangeProcess(
        account: UAccount,
        restoreAfterError: Boolean,
        scope: CoroutineScope,
    ) {
        val lastResult = account.lastResult
        logger.info(
            ULogType.SdkFeature.IpChange,
            "Start IP change process, current IP version = ${transportManager.getIpVersion()}, " +
                "new IP version = $newIpVersion, restoreAfterError = $restoreAfterError, " +
                "last SIP REG result: ${lastResult?.type}",
        )

        // Retries pass true. If the account has registered successfully since the failure, the
        // counter is reset and no further attempt runs.
        if (restoreAfterError && lastResult?.type == ResponseResultType.SUCCESSFUL) {
            logger.info(ULogType.SdkFeature.IpChange, "Account was restored after IP change, don't need to make another attempt")
            restartAttempts.set(0)
            logger.info(ULogType.SdkFeature.IpChange, "Finish IP change process.")

            return
        }

        // For example, the second run reads 1, leaves 2 in the counter and waits 600 ms before it
        // tries.
        val attempt = restartAttempts.getAndIncrement()
        if (attempt > 0) {
            // we need to make a short delay after a 1st unsuccessful attempt
            logger.info(ULogType.SdkFeature.IpChange, "Delay IP change process, because it is not first attempt.")
            delay(600)
        }
        // delay already throws on cancellation, so this check matters mostly for a first attempt,
        // where no delay runs.
        if (scope.isActive) {
            handleNetworkChanged(newIpVersion)
        } else {
            logger.info(ULogType.SdkFeature.IpChange, "IP change job was canceled.")
        }
        logger.info(ULogType.SdkFeature.IpChange, "Finish IP change process.")
    }

    /**
     * The order matters: transports are stopped and switched to the new version before the account
     * config is updated, and only then does handleIpChange trigger registration.
     */
    private suspend fun handleDifferentVersionIpChange(newIpVersion: TransportIpVersion) {
        transportManager.stop()

        transportManager.setIpVersion(newIpVersion)

        val account = accountStorage.account

        // Returning here leaves the transports already switched, with no callback and no retry.
        if (account == null) {
            logger.verbose(ULogType.SdkFeature.IpChange, "Account is not present in storage while doing handle IP change!")
            return
        }

        val configuration = account.config
        configuration.ipVersion = newIpVersion
        configuration.prepareConfig()
        // With this set, account.modify does not register by itself. Registration follows from the
        // handleIpChange call below. The native reg config is deleted after the block.
        configuration.regConfig.useAndDelete(AccountRegConfig::delete) {
            it.setDisableRegOnModify(true)
        }
        account.modify(configuration)

        val ipResult = handleIpChange()
        handleIpChangeResult(
            ipResult,
            onSuccess = { clientListener.onTransportChanged(transportManager.getIpVersion()) },
            onFailure = { retryIpChange() },
        )
    }

    /**
     * A failure here does not retry directly. It switches to the other IP version once, and any
     * failure of that switch goes to retryIpChange.
     */
    private suspend fun handleDualVersionIpChange() {
        val ipResult = handleIpChange()
        handleIpChangeResult(
            ipResult,
            onSuccess = { clientListener.onTransportChanged(transportManager.getIpVersion()) },
            onFailure = { tryOtherIpVersion() },
        )
    }

    private suspend fun tryOtherIpVersion() {
        val currentIpVersion = transportManager.getIpVersion()
        // A null current version means there is no other version to try, so nothing further
        // happens: no retry and no failure callback.
        val otherIpVersion = when (currentIpVersion) {
            TransportIpVersion.V4 -> TransportIpVersion.V6
            TransportIpVersion.V6 -> TransportIpVersion.V4
            null -> null
        }
        if (otherIpVersion != null) {
            logger.info(ULogType.SdkFeature.IpChange, "Try other IP version; currentIpVersion = $currentIpVersion, otherIpVersion = $otherIpVersion.")
            handleDifferentVersionIpChange(otherIpVersion)
        }
    }

    private suspend fun handleSameVersionIpChange() {
        val ipResult = handleIpChange()
        handleIpChangeResult(
            ipResult,
            onSuccess = { clientListener.onTransportChanged(transportManager.getIpVersion()) },
            onFailure = { retryIpChange() },
        )
    }

    private suspend fun handleIpVersionChange(version: SupportedIPVersion) {
        if (version == SupportedIPVersion.DUAL_STACK) {
            handleDualVersionIpChange()
            return
        }

        val ipVersion = transportManager.getIpVersion()
        // For example, reported V6 with a V4 transport switches to V6, and reported V4 with a null
        // transport falls into the last branch and switches to V4.
        when {
            (version == SupportedIPVersion.V4) && (ipVersion == TransportIpVersion.V4) -> handleSameVersionIpChange()
            (version == SupportedIPVersion.V6) && (ipVersion == TransportIpVersion.V6) -> handleSameVersionIpChange()
            (version == SupportedIPVersion.V6) -> handleDifferentVersionIpChange(TransportIpVersion.V6)
            else -> handleDifferentVersionIpChange(TransportIpVersion.V4)
        }
    }

    /**
     * Cancellation is rethrown so the job ends as cancelled instead of counting as a failed
     * attempt. Any other throwable becomes false.
     */
    private suspend fun handleIpChange(): Boolean {
        return try {
            endpoint.handleIpChange()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.error(ULogType.SdkFeature.IpChange, "Exception happened during handleIpChange call to pjsip.", e)
            false
        }
    }

    /**
     * Reads the counter without incrementing it, because the next run increments it. The retry is
     * launched as a new job, so it starts only after this job ends.
     */
    private fun retryIpChange() {
        val attemptCount = restartAttempts.get()
        if (attemptCount < 5) {
            logger.info(
                ULogType.SdkFeature.IpChange,
                "Error while handle ip change, current attempt = $attemptCount.\n" +
                        "Try one more time handle ip change.",
            )
            enqueueHandleIpChange(true)
        } else {
            logger.verbose(
                ULogType.SdkFeature.IpChange,
                "Error while handle ip change, current attempt = $attemptCount.\n" +
                        "It's last attempt, can't handle ip change.",
            )
            clientListener.onIpChangeFailed()
        }
    }

    /**
     * Handles the result of IP change.
     *
     * @param ipResult `true` if the IP change call to pjsip completed without an exception.
     */
    private suspend fun handleIpChangeResult(
        ipResult: Boolean,
        onSuccess: suspend () -> Unit = {},
        onFailure: suspend () -> Unit = {},
    ) {
        // If the account or its registration result is missing, neither callback runs, so no retry
        // follows.
        val account = accountStorage.account
        if (account == null) {
            logger.verbose(ULogType.SdkFeature.IpChange, "Account is empty after IP handling completion.")
            return
        }

        val registrationStatus = account.lastResult
        if (registrationStatus == null) {
            logger.verbose(ULogType.SdkFeature.IpChange, "Account reg status is not available after IP handling completion.")
            return
        }

        // A pjsip exception counts as failure whatever the registration says. Any result type
        // other than FAILURE or SUCCESSFUL calls neither callback.
        if (!ipResult) {
            logger.info(ULogType.SdkFeature.IpChange, "Handle IP change was finished with an error.")
            onFailure()
        } else if (registrationStatus.type == ResponseResultType.FAILURE) {
            logger.info(ULogType.SdkFeature.IpChange, "Handle IP change was finished, but reg failed.")
            onFailure()
        } else if (registrationStatus.type == ResponseResultType.SUCCESSFUL) {
            logger.info(ULogType.SdkFeature.IpChange, "Handle IP change was successfully finished.")
            onSuccess()
        }
    }

    private suspend fun handleNetworkChanged(newIpVersion: SupportedIPVersion) {
        // Returns without retrying or notifying the client while the library is not started.
        if (!endpoint.isLibStarted()) {
            logger.info(ULogType.SdkFeature.IpChange, "Endpoint is not initialized while handling IP change.")
            return
        }
        try {
            handleIpVersionChange(newIpVersion)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.error(ULogType.SdkFeature.IpChange, "Exception happened while doing handle IP change!", e)
            retryIpChange()
        }
    }
}
