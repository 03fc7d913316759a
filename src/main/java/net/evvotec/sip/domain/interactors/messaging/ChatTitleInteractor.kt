/*
 * Builds the title streams for a chat view. getChatTitle uses RxJava 3 and mixes live presence
 * updates for a JID with a one-time presence-duration request. observeChatTitle and
 * observeContactName use RxJava 1: they load the chat's company SMS groups once on the io
 * scheduler, map them through ChatLookupFunction, and merge the result with group-update events.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase
import net.evvotec.sip.utils.extensions.toRxJava1Single
import rx.schedulers.Schedulers

@UserScope
class ChatTitleInteractor(
    private val observePresence: ObservePresenceUseCase,
    private val requestForPresenceDuration: RequestForPresenceDurationUseCase,
    private val chatRepository: IChatRepository,
    private val observeCompanySmsGroupUpdated: ObserveCompanySmsGroupUpdatedUseCase,
) : IChatTitleInteractor {

    override fun getChatTitle(jid: String): Observable<*> {
        // Items from both sources are interleaved as they arrive. The casts to Observable<Any> let
        // two differently typed streams be merged, so subscribers receive untyped items.
        return Observable.merge(
            observePresence.observePresence(jid, false) as Observable<Any>,
            requestForPresenceDuration.requestForPresenceDuration(jid).toObservable<Any>(),
        )
    }

    override fun observeChatTitle(chatJid: String): rx.Observable<*> {
        return chatRepository.getCompanySmsGroupsOfChat(chatJid)
            .toRxJava1Single()
            .map(ChatLookupFunction(chatJid, 0))
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * The title is computed only once per subscription. Later group-update events pass through as
     * raw items and are not mapped into a new title.
     */
    override fun observeContactName(chatJid: String): rx.Observable<*> {
        return rx.Observable.merge(
            observeChatTitle(chatJid) as rx.Observable<Any>,
            observeCompanySmsGroupUpdated() as rx.Observable<Any>)
    }
}
