/*
 * Exposes an empty-string test and a retry trigger built from network connectivity.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.function.Function
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository

@UserScope
class CurrentUserJidProvider(
    networkRepository: INetworkRepository
) {
    internal val isCachedValueEmpty: (String) -> Boolean = String::isEmpty

    internal val retryTrigger: Flowable<Boolean> = networkRepository
        .observeConnectivity(Function<NetworkStatus, Any> { it.type })
        .toFlowable(BackpressureStrategy.LATEST)
        .map(RetryTriggerMapper)
        .filter(RetryTriggerFilter)
}
