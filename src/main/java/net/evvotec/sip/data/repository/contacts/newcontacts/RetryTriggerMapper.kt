/*
 * Treats every status type except Offline as connected: Offline gives false, and anything else
 * gives true.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.device.NetworkStatus

internal object RetryTriggerMapper : Function<NetworkStatus, Boolean> {
    override fun apply(t: NetworkStatus): Boolean {
        return t.type != NetworkStatus.Type.Offline
    }
}
