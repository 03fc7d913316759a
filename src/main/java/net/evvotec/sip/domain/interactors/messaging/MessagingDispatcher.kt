/*
 * Starts or stops messaging according to the interactor's enablement flag, keeps a time-change
 * receiver while running, and turns connectivity updates into drop and reconnect calls.
 * acquireForegroundResources subscribes to network changes and also processes the current status
 * at once. lastNetworkStatus lets each update be judged against the previous one;
 * acquireForegroundResources and the disabled path of start both reset it.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.content.Context
import android.content.Intent

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

import net.evvotec.sip.broadcast.TimeChangeBroadcastReceiver
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.device.NETWORK_CHANGES_COMPARER
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

/**
 * Single point of dispatching of messaging connection changes (connectivity, time).
 */
class MessagingDispatcher(
    internal val context: Context,
    private val networkRepository: INetworkRepository,
    internal val interactor: IMessagingDispatcherInteractor
) {
    private val logger by lazyLoggerWithContext(
        context,
        AppSoftwareLevel.Service,
        AppFeature.User.Messaging
    )
    /**
     * Set to true once messaging starts, so start's body runs at most once while messaging is
     * enabled; it is set back to false when start finds messaging disabled.
     */
    internal val started = AtomicBoolean(false)
    /**
     * Registered when start enables messaging. Only start's disabled path unregisters it, and only
     * while its registered flag is true.
     */
    internal var timeChangeReceiver: TimeChangeBroadcastReceiver? = null
    internal var networkStatusDisposable: Disposable? = null
    /**
     * Serves as the baseline for processNetworkStatus; null marks the next status as the first
     * one.
     */
    internal var lastNetworkStatus: NetworkStatus? = null

    /**
     * Starts messaging once if it is enabled, otherwise stops it.
     */
    fun start() {
        logger.info("[MessagingDispatcher.start]")
        // compareAndSet lets only one of several concurrent start calls run the body.
        if (started.compareAndSet(false, true)) {
            logger.debug("Messaging was not started. Start it.", null)
            // Read on each start until messaging has started, so a later change to messaging
            // enablement is then not applied by start.
            if (interactor.isMessagingEnabled) {
                interactor.startMessaging()
                timeChangeReceiver = TimeChangeBroadcastReceiverImpl(interactor, context).also {
                    it.registerGlobal(context, Intent.ACTION_TIME_CHANGED)
                }
            } else {
                // Resetting the flag makes the next start read isMessagingEnabled again.
                started.set(false)
                interactor.stopMessaging()
                networkStatusDisposable?.dispose()
                lastNetworkStatus = null
                timeChangeReceiver?.let {
                    // Clearing the flag before unregistering keeps a later disabled start from
                    // calling unregisterReceiver on a receiver that is no longer registered, which
                    // Android rejects with an exception.
                    if (context != null && it.registered) {
                        it.registered = false
                        context.unregisterReceiver(it)
                    }
                }
            }
        } else {
            logger.debug("Messaging already started, skip start.", null)
        }
    }

    private fun processNetworkStatus(status: NetworkStatus) {
        fun Boolean.asNegation() = !this
        val prevStatus: NetworkStatus? = lastNetworkStatus
        val internetIsAvailable = status.isInternetAvailable
        val internetIsNotAvailable = status.isInternetAvailable.asNegation()
        val isInternetAvailabilityChanged =
            prevStatus != null && prevStatus.isInternetAvailable != status.isInternetAvailable
        val areDefaultDestinationsChanged = prevStatus != null && prevStatus.hasSameDefaultDestinations(status).not()
        val areDefaultInterfacesChanged = prevStatus != null && prevStatus.hasSameDefaultInterfaces(status).not()
        // Drops whenever the internet is gone. Against a known previous status, it also drops when
        // the default destinations or interfaces differ; with no previous status, only missing
        // internet drops.
        val needToDropCurrentConnection =
            internetIsNotAvailable || areDefaultDestinationsChanged || areDefaultInterfacesChanged
        // Starts only with internet: always when there is no previous status, otherwise when
        // NETWORK_CHANGES_COMPARER.test(previous, current) is false. For example, a first status
        // with internet gives no drop and a start, and a later status without internet gives
        // dropConnection(true) and no start.
        val needToStartNewConnection =
            internetIsAvailable && prevStatus?.let { NETWORK_CHANGES_COMPARER.test(it, status) }?.not() ?: true
        logger.debug("[prevStatus:$prevStatus]", null)
        logger.debug("[status:$status]", null)
        logger.info("[MessagingDispatcher.processNetworkStatus() isInternetAvailabilityChanged:$isInternetAvailabilityChanged, areDefaultDestinationsChanged:$areDefaultDestinationsChanged, areDefaultInterfacesChanged:$areDefaultInterfacesChanged, internetIsAvailable:$internetIsAvailable, internetIsNotAvailable:$internetIsNotAvailable, needToDropCurrentConnection:$needToDropCurrentConnection, needToStartNewConnection:$needToStartNewConnection]")
        with(interactor) {
            // Dropping runs before starting, so when both hold, the old connection goes before the
            // new one is opened.
            if (needToDropCurrentConnection) {
                dropConnection(true)
            }
            if (needToStartNewConnection) {
                startNewConnection()
            }
        }
        // Stored after dispatch so the next update compares against this one.
        lastNetworkStatus = status
    }

    /**
     * Call this to start foreground resources acquiring.
     */
    fun acquireForegroundResources() {
        logger.info("[MessagingDispatcher.acquireForegroundResources]")
        // Disposing the old subscription and clearing the baseline keeps one subscription across
        // repeated calls and treats the next status as the first.
        networkStatusDisposable?.dispose()
        lastNetworkStatus = null
        // An error ends this subscription after the warning is logged, and no further updates
        // arrive until the method is called again.
        networkStatusDisposable = networkRepository.observeConnectivity(NETWORK_CHANGES_COMPARER)
            .subscribe(
                { status ->
                    processNetworkStatus(status)
                },
                { throwable ->
                    logger.logWarningWithMessage(throwable, "Error occurred while spying on network changes.", null)
                }
            )
        with(networkRepository) {
            // The current status is processed right away, so the dispatcher acts without waiting
            // for a change.
            processNetworkStatus(getNetworkStatus())
        }
    }

    /**
     * Forwards each onTimeChanged callback to the interactor after logging it.
     */
    class TimeChangeBroadcastReceiverImpl(
        private val interactor: IMessagingDispatcherInteractor,
        context: Context
    ) :
        TimeChangeBroadcastReceiver() {
        private val logger by lazyLoggerWithContext(
            context,
            AppSoftwareLevel.Service,
            AppFeature.User.Messaging
        )

        override fun onTimeChanged() {
            logger.info("[TimeChangeBroadcastReceiverImpl.onTimeChanged]")
            interactor.onTimeChanged()
        }
    }
}
