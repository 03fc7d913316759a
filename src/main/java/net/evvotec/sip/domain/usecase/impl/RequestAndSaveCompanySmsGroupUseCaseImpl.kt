/*
 * Requests a single company SMS group, saves it, and then links it to every chat of the current
 * user that lists the group's jid among its participants. The saved group is emitted once those
 * links are added through addMentions. A failure in the save, the chat lookup or addMentions fails
 * the whole Single.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupUseCase
import net.evvotec.sip.utils.rx.Rx3Schedulers

@UserScope
class RequestAndSaveCompanySmsGroupUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository
) : RequestAndSaveCompanySmsGroupUseCase {

    /**
     * groupJid may be null and is passed on to requestCompanySmsGroup unchanged.
     */
    override fun requestAndSaveCompanySmsGroup(groupJid: String?): Single<CompanySmsGroup> {
        // Because andThen's argument is built eagerly, the current user jid is read and the
        // getChatDetails call is made when this lambda runs, before saveSmsGroup has completed.
        return messagingRepository.requestCompanySmsGroup(groupJid)
            .flatMap { companySmsGroup ->
                chatRepository.saveSmsGroup(companySmsGroup)
                    .andThen(
                        contactRepository.getCurrentUserDelegate()
                            .getUserJid().let { currentUserJid ->
                                chatRepository.getChatDetails(currentUserJid)
                                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                                    .flatMapCompletable { allChats ->
                                        val filteredChats =
                                            allChats.filter { it.participants.contains(companySmsGroup.jid) }
                                        // These are the jids of the chats whose participant lists
                                        // contain the group jid. For example, chats X [g, u] and Y
                                        // [u] with group g give [X].
                                        val chatsJids = ArrayList(filteredChats.map { it.jid })
                                        // This is called even when no chat matches, in which case
                                        // an empty list is passed.
                                        chatRepository.addMentions(
                                            companySmsGroup.jid,
                                            chatsJids
                                        )
                                    }
                            }
                    )
                    .toSingleDefault(companySmsGroup)
            }
    }
}
