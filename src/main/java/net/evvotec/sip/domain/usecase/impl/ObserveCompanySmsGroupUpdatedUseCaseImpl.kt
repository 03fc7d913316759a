/*
 * Produces, as an RxJava 1 Observable, the full current state of a company SMS group each time an
 * update for it arrives. Each update is merged over the stored group fetched from the chat
 * repository. The RxJava 3 stream is then bridged with a buffering backpressure mode.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import rx.Emitter
import rx.Observable

@UserScope
class ObserveCompanySmsGroupUpdatedUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository
) : ObserveCompanySmsGroupUpdatedUseCase {

    override fun invoke(): Observable<CompanySmsGroup> = RxExtensions.toRxJava1Observable(
        messagingRepository.observeCompanySmsGroupUpdates()
            .flatMapSingle { update ->
                chatRepository.getCompanySmsGroup(update.jid).map { companySmsGroup ->
                    CompanySmsGroup(
                        companySmsGroup.jid,
                        update.name ?: companySmsGroup.name,
                        update.phone ?: companySmsGroup.phone,
                        update.memberJids ?: companySmsGroup.memberJids,
                        companySmsGroup.channels
                    )
                }
            },
        Emitter.BackpressureMode.BUFFER
    )
}
