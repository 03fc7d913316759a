/*
 * Reports whether the XMPP connection is authenticated, as a stream that only emits on changes.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.rx.Rx3Schedulers

@UserScope
class ObserveXmppAuthenticationChangesUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
) : ObserveXmppAuthenticationChangesUseCase {

    override fun observeXmppAuthenticationChanges(uploadProgress: Boolean): Observable<Boolean> {
        // uploadProgress picks which repository stream supplies the connection states. Both
        // streams are mapped the same way.
        val connectionObservable = if (uploadProgress) {
            messagingRepository.observeUploadProgress()
        } else {
            messagingRepository.observeConnection()
        }
        return connectionObservable.map {
            it.isAuthenticated()
        }.distinctUntilChanged()
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }
}
