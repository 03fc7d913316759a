/*
 * Logs network connectivity changes and IP version changes as debug lines, each carrying a full
 * snapshot of the current network status. start subscribes to the repository's connectivity stream
 * on the IO scheduler and registers an IP change listener. stop undoes both and clears the
 * remembered state. Each connectivity emission is compared with the previous one held in
 * lastNetworkStatus, and the softphone connection state and app visibility choose which reason
 * suffix is logged. The started flag lets start and stop run their bodies only on a real
 * false-to-true or true-to-false switch, so repeated calls do nothing.
 */
package net.evvotec.sip.domain.interactors.softphone.log

import android.content.Context
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.repository.device.NetworkRepository
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.sip.SipIpVersion
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.BiPredicate
import java.util.concurrent.atomic.AtomicReference

class NetworkEventsLogger(
    private val context: Context,
    private val networkRepository: NetworkRepository,
    private val softphoneStateManager: ISoftphoneStateManager,
    private val appStateRepository: IAppStateRepository
) {

    private val started: AtomicBoolean = AtomicBoolean(false)
    /**
     * Last known IP version. The first onRegistered sets it, each onIpChanged replaces it, and
     * stop resets it to null.
     */
    private val lastIpVersion: AtomicReference<SipIpVersion?> = AtomicReference(null)
    /**
     * Previous connectivity emission. It is null until the first emission arrives, so that first
     * emission is only stored and never logged.
     */
    private val lastNetworkStatus: AtomicReference<NetworkStatus?> = AtomicReference(null)

    /**
     * Written in start and read in stop, which may run on different threads, hence volatile. It is
     * null whenever the logger is not started.
     */
    @Volatile
    private var observer: LambdaObserver<NetworkStatus>? = null

    private val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Calls
    )
    private val registrationReceiver: RegistrationBroadcastReceiver = RegistrationBroadcastReceiver()
    private val ipChangeListener: RegistrationBroadcastReceiver.IRegistrationListener = object :
        RegistrationBroadcastReceiver.IRegistrationListener {

        override fun onIpChanged(newVersion: SipIpVersion?) {
            // getAndUpdate returns the version held before this change. That value is null if
            // neither onRegistered nor an earlier change has set one since the last stop.
            val oldVersion = lastIpVersion.getAndUpdate { newVersion }
            logNetworkEvent(networkRepository.getNetworkStatus(), "ip_changed;" +
                    " Old:[$oldVersion]" +
                    " New:[$newVersion]")
        }

        // Stores the first registered IP version only; stops once another value is already set.
        override fun onRegistered(ipVersion: SipIpVersion) {
            var last: SipIpVersion?
            do {
                // A failed compareAndSet means a value is already stored. The loop only repeats if
                // that value was cleared to null before the read, for example by stop.
                if (lastIpVersion.compareAndSet(null, ipVersion)) break
                last = lastIpVersion.get()
            } while (last == null)
        }

        // The remaining registration callbacks carry nothing this logger records.
        override fun onRegistrationStarted() = Unit
        override fun onUnregistered() = Unit
        override fun onRegistrationFailed(error: Throwable) = Unit
        override fun onUnregistrationFailed(reason: UnregistrationFailureReason?) = Unit
    }

    /**
     * Builds one line from every NetworkStatus field plus the caller's suffix, which names either
     * the reason or the old and new IP versions.
     */
    private fun logNetworkEvent(networkStatus: NetworkStatus, suffix: String) {
        val message = "network_changed_during_incoming_call" +
                " type:[${networkStatus.type}]" +
                " isInternetAvailable:[${networkStatus.isInternetAvailable}]" +
                " isInternetValid:[${networkStatus.isInternetValid}]" +
                " addresses:[${networkStatus.addresses}]" +
                " dnsServers:[${networkStatus.dnsServers}]" +
                "dnsDomainsSearchPath:[${networkStatus.dnsDomainsSearchPath}]" +
                " nat64prefix:[${networkStatus.nat64prefix}]" +
                " routes:[${networkStatus.routes}]" +
                " $suffix"

        logger.debug(message, null)
    }

    fun start() {
        if (started.compareAndSet(false, true)) {
            // The equality predicate is handed to observeConnectivity as its comparison of
            // consecutive statuses. Subscription happens on the IO scheduler.
            networkRepository.observeConnectivity(BiPredicate<NetworkStatus, NetworkStatus> { previous, current -> previous == current })
                .subscribeOn(Rx3Schedulers.getIoScheduler()).also { obs ->
                val networkObserver = LambdaObserver<NetworkStatus>(
                    Consumer<NetworkStatus> { networkStatus ->
                        val previousStatus = lastNetworkStatus.getAndUpdate { networkStatus }
                        previousStatus?.also {
                            // Cellular-with-internet is read from the previous status, so
                            // from_cell_to_wifi needs both the old and the new emission.
                            val wasOnCellular =
                                it.isInternetAvailable && it.type is NetworkStatus.Type.Cellular
                            val softphoneConnectionState: SipConnectionState = softphoneStateManager.getConnectionState()
                            val isBackground =
                                appStateRepository.getVisibility().isInBackground()
                            // Branches are checked in order and the first match wins. Example:
                            // with a state other than CONNECTED and a target of CONNECTED, an app
                            // in the foreground logs no_reg_app_in_fg. The same state in the
                            // background skips the first branch and logs before_or_while_reg.
                            if (softphoneConnectionState.state != ConnectionState.CONNECTED &&
                                !isBackground
                            ) {
                                logNetworkEvent(networkStatus, "processed NCE, no_reg_app_in_fg")
                            } else if (softphoneConnectionState.state != ConnectionState.CONNECTED &&
                                softphoneConnectionState.targetState == ConnectionState.CONNECTED
                            ) {
                                logNetworkEvent(
                                    networkStatus,
                                    "processed NCE, before_or_while_reg;" +
                                            " isBackground:[$isBackground]" +
                                            " scheduled:[${softphoneConnectionState.inProgress}]"
                                )
                            } else if (wasOnCellular && networkStatus.type is NetworkStatus.Type.WiFi) {
                                // Reached when the softphone is CONNECTED, or when it is not
                                // CONNECTED, the app is in the background and the target is not
                                // CONNECTED.
                                logNetworkEvent(networkStatus, "processed NCE, from_cell_to_wifi")
                            } else {
                                logNetworkEvent(networkStatus, "processed NCE, any_other")
                            }
                        }
                    },
                    Consumer<Throwable> { e -> logger.error(e, null) },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                // The observer is kept so stop can dispose it. Errors are only logged, and by the
                // Rx contract the stream ends after one.
                obs.subscribe(networkObserver)
                observer = networkObserver
            }
            // Registered after the connectivity subscription, so IP changes are logged alongside
            // the connectivity events.
            registrationReceiver.registerListener(context, ipChangeListener)
        }


    }

    /**
     * Undoes start(): drops the connectivity observer, forgets the last status and IP version and
     * removes the IP change listener. Does nothing unless started.
     */
    fun stop() {
        if (started.compareAndSet(true, false)) {
            // LambdaObserver is itself the disposable holder, so disposing it cancels the upstream
            // subscription to observeConnectivity.
            observer?.let { DisposableHelper.dispose(it) }
            observer = null
            // Clearing both values makes the first emission and the first IP version after a later
            // start behave as fresh.
            lastNetworkStatus.set(null)
            lastIpVersion.set(null)
            registrationReceiver.unregisterLocal(context)
            registrationReceiver.listeners.remove(ipChangeListener)
        }
    }
}
