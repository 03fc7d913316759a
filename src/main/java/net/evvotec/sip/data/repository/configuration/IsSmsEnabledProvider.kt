package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.BackpressureStrategy
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository
import network.NetworkStatusSelector
import retry.RetryPolicy

/**
 * retryTrigger emits only true. LATEST keeps just the newest status if the subscriber lags, so
 * bursts of online changes do not queue.
 */
@UserScope
class IsSmsEnabledProvider(
    networkRepository: INetworkRepository
) {
    private val retryPolicy = RetryPolicy(18)

    // Emits whenever the network status is anything but offline.
    val retryTrigger =
        networkRepository
            .observeConnectivity(NetworkStatusSelector(0))
            .toFlowable(BackpressureStrategy.LATEST)
            .map { status -> status.type != NetworkStatus.Type.Offline }
            .filter { status -> status }
}
