/*
 * Checks asynchronously, as a Single Boolean, whether the given JID is an extension number.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single

interface IsExtensionNumberUseCase {
    fun isExtensionNumber(jid: String): Single<Boolean>
}
