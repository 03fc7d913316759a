/*
 * Holds the step functions for the company SMS recents chain, chosen by selector; each takes the
 * previous result as Any? and returns an RxJava 1 Single. Selector 0 loads last messages for all
 * chats of the groups and emits the groups. Selector 1 attaches drafts and 2 sets last-message
 * statuses. Selector 3 loads each chat's status and maps the list, and 4 and above load mute state
 * for one chat or many.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.utils.messaging.DraftUtils
import net.evvotec.sip.utils.extensions.RxExtensions

import rx.Observable
import rx.Single
import rx.functions.Func1

class CompanySmsRecentMapper(
    private val interactor: CompanySmsRecentInteractor,
    private val selector: Int
) : Func1<Any?, Single<*>> {

    override fun call(t: Any?): Single<*> {
        // A null or wrongly typed argument fails at the cast.
        return when (selector) {
            0 -> {
                val groups = t as Collection<CompanySmsGroup>
                Single.just(groups.flatMap { group -> group.chats })
                    .flatMap { channels -> interactor.getAndAssignLastMessages(channels) }
                    .map { groups }
            }
            1 -> {
                val channels = t as List<Chat>
                interactor.getAllChatMessageDraftsUseCase.invoke()
                    .let(RxExtensions::toRxJava1Single)
                    .map { drafts -> drafts.onEachWithDraft(channels) }
            }
            2 -> {
                val chats = t as Collection<Chat>
                interactor.chatsHistoryPostProcessor
                    .setLastMessageStatusIfNeeded(chats)
                    .let(RxExtensions::toRxJava1Single)
            }
            3 -> {
                val contactMapper = ContactMapperFunction(25)
                // flatMapSingle merges results as they complete, so the list may not follow the
                // input order. An empty collection yields an empty list.
                Observable.from(t as Collection<Chat>)
                    .flatMapSingle(interactor::getAndAssignChatStatus)
                    .toList()
                    .toSingle()
                    .map { chats -> contactMapper.invoke(chats) }
            }
            4 -> {
                val chat = t as Chat
                interactor.muteStatusProvider.getAndAssignChatMuteStatus(chat)
                    .let(RxExtensions::toRxJava1Single)
            }
            else -> {
                val chats = t as Collection<Chat>
                interactor.muteStatusProvider.getAndAssignChatsMuteStatuses(chats)
                    .let(RxExtensions::toRxJava1Single)
            }
        }
    }
}

/** Gives each channel the draft stored for its jid (or none) and returns the channels. */
fun Collection<ChatMessageDraft>.onEachWithDraft(channels: List<Chat>): List<Chat> =
    channels.onEach { it.draft = DraftUtils.findDraft(it.jid, this) }
