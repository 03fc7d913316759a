package net.evvotec.sip.domain.repository.device

import lambdas.NetworkStatusPredicate
import lambdas.NetworkStatusSelector
import lambdas.SelectorPredicate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle

import java.util.function.BiPredicate

import net.evvotec.sip.domain.model.device.NetworkStatus

/**
 * Both connectivity streams report NetworkStatus values, and the choice of predicate decides which
 * changes get through.
 */
interface INetworkRepository {
    fun getNetworkStatus(): NetworkStatus
    fun observeConnectivity(
        predicate: BiPredicate<NetworkStatus, NetworkStatus>
    ): ObservableDoOnLifecycle<NetworkStatus>
    fun isNetworkAvailable(): Boolean

    /**
     * The default implementation delegates to the predicate overload, so implementations only need
     * to supply that one.
     */
    fun observeConnectivity(): Observable<NetworkStatus> {
        return observeConnectivity(NetworkStatusPredicate(0))
    }
}

/**
 * The predicates are chained with and(), which short-circuits: a pair passes only if all three
 * accept it, and a later one runs only when the earlier ones accepted.
 */
val ONLINE_PREDICATE: BiPredicate<NetworkStatus, NetworkStatus> = NetworkStatusPredicate(1)
    .and(SelectorPredicate(0, NetworkStatusSelector(0)))
    .and(SelectorPredicate(1, NetworkStatusSelector(1)))
