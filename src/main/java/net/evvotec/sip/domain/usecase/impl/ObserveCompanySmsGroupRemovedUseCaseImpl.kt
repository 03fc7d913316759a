/*
 * Emits a CompanySmsGroup when the company SMS group behind a chat is removed. There are two entry
 * points: a chat JID, which is resolved through GetOrCreateChatUseCase, or an existing Chat. Both
 * feed the same private check, which finds the group JID among the chat's participants. It then
 * filters the repository's stream of removed group JIDs down to that one.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.exceptions.NoCompanyGroupException
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase
import net.evvotec.sip.utils.messaging.JidUtils
import io.reactivex.rxjava3.core.Observable

class ObserveCompanySmsGroupRemovedUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val getOrCreateChatUseCase: GetOrCreateChatUseCase
) : ObserveCompanySmsGroupRemovedUseCase {

    override fun observeCompanySmsGroupRemovedByJid(chatJid: String): Observable<CompanySmsGroup> =
        getOrCreateChatUseCase(chatJid).toObservable().flatMap { chat ->
            chatToCompanySmsGroupRemovedObservable(chat)
        }

    override fun observeCompanySmsGroupRemovedForChat(chat: Chat): Observable<CompanySmsGroup> =
        Observable.just(chat).flatMap { current ->
            chatToCompanySmsGroupRemovedObservable(current)
        }

    private fun chatToCompanySmsGroupRemovedObservable(current: Chat): Observable<CompanySmsGroup> =
        if (current.isCompanySmsChat()) {
            val groupJid = JidUtils.findFirstMatch(current.participantJids)
            if (groupJid != null) {
                observeCompanySmsGroupRemovedMapped(groupJid)
            } else {
                // A company SMS chat with no matching participant JID is an unexpected state. It
                // is signalled as an error rather than as an empty stream, so subscribers must
                // handle NoCompanyGroupException.
                Observable.error(
                    NoCompanyGroupException(
                        "Company group doesn't exists but was expected for company sms chat"
                    )
                )
            }
        } else {
            // Chats that are not company SMS chats complete at once without emitting.
            Observable.empty()
        }

    override fun observeCompanySmsGroupRemovedMapped(jid: String): Observable<CompanySmsGroup> =
        messagingRepository.observeRemovedCompanySmsGroups().filter { updateJid ->
            updateJid == jid
        }.map { updateJid ->
            CompanySmsGroup(updateJid, "", "", emptyList(), emptyList())
        }
}
