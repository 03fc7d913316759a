/*
 * Provides two helpers for loading the user's profile: a test that treats a cached profile with an
 * empty jid as absent, and a flowable that signals when a retry may run.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.function.Function
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository

/**
 * retryTrigger passes the status type to observeConnectivity as its key. It then maps each status
 * to true unless its type is Offline, and drops the false values, so subscribers only ever receive
 * true. LATEST keeps just the newest status when a subscriber falls behind.
 */
@UserScope
@StabilityInferred(parameters = 1)
class UserProfileDataProvider(
    networkRepository: INetworkRepository,
) {

    // A cached profile without a jid counts as missing
    internal val isCachedValueEmpty: (ProfileData) -> Boolean = { it.jid.isEmpty() }

    // Emits only when the network comes back from offline
    val retryTrigger: Flowable<Boolean> = networkRepository
        .observeConnectivity(Function<NetworkStatus, Any> { it.type })
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it.type != NetworkStatus.Type.Offline }
        .filter { isConnected -> isConnected }
}
