/*
 * Turns connectivity updates into a stream of true values, one for each status that is not
 * offline.
 */
package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.function.Function
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository

@UserScope
class IsSmsEnabledProvider(
    networkRepository: INetworkRepository
) {
    // Emits whenever the network status is anything but offline.
    val retryTrigger =
        networkRepository
            .observeConnectivity(Function<NetworkStatus, Any> { it.type })
            .toFlowable(BackpressureStrategy.LATEST)
            .map { status -> status.type != NetworkStatus.Type.Offline }
            .filter { status -> status }
}
