/*
 * Resends messages as one Completable that either completes or fails.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable

interface IResendMessagesInteractor {
    fun resendMessages(): Completable
}
