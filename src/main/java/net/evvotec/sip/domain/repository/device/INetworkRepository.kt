package net.evvotec.sip.domain.repository.device

import io.reactivex.rxjava3.core.Observable

import java.util.function.BiPredicate
import java.util.function.Function

import net.evvotec.sip.domain.model.device.NetworkStatus

/**
 * Both connectivity streams report NetworkStatus values, and the choice of predicate decides which
 * changes get through.
 */
interface INetworkRepository {
    fun getNetworkStatus(): NetworkStatus
    fun isNetworkAvailable(): Boolean

    /**
     * Future status changes only; a status the comparer calls equal to the one before is dropped.
     */
    fun getNetworkChanges(distinctComparer: BiPredicate<NetworkStatus, NetworkStatus>): Observable<NetworkStatus>

    /**
     * Stops listening for network changes, whatever the number of subscribers.
     */
    fun removeAllDefaultNetworkRequestCallbacks()

    fun observeConnectivity(
        predicate: BiPredicate<NetworkStatus, NetworkStatus>
    ): Observable<NetworkStatus> = getNetworkChanges(predicate)

    /**
     * A status passes when the key it maps to differs from the key of the status before.
     */
    fun observeConnectivity(
        keySelector: Function<NetworkStatus, Any>
    ): Observable<NetworkStatus> = getNetworkChanges { previous, current ->
        keySelector.apply(previous) == keySelector.apply(current)
    }

    /**
     * Whether a network is there (not offline), on each change of the network type.
     */
    fun observeConnectivity(): Observable<Boolean> =
        observeConnectivity(Function<NetworkStatus, Any> { it.type })
            .map { it.type != NetworkStatus.Type.Offline }
}

/**
 * The predicates are chained with and(), which short-circuits: a pair passes only if all three
 * accept it (same network type, same internet access, same validation), and a later one runs only
 * when the earlier ones accepted.
 */
val ONLINE_PREDICATE: BiPredicate<NetworkStatus, NetworkStatus> =
    BiPredicate<NetworkStatus, NetworkStatus> { previous, current -> previous.type == current.type }
        .and { previous, current -> previous.isInternetAvailable == current.isInternetAvailable }
        .and { previous, current -> previous.isInternetValid == current.isInternetValid }

/**
 * Two statuses count as the same only when every reported field is equal, so any change of the
 * network passes.
 */
val NETWORK_CHANGES_COMPARER: BiPredicate<NetworkStatus, NetworkStatus> =
    BiPredicate { previous, current -> previous == current }
