/*
 * Refreshes all company SMS groups. It fetches them from the messaging repository, replaces the
 * local copies through CompanySmsGroupJidsMapper and CompanySmsGroupsReplacer, and then adds
 * mentions linking each group to the current user's chats that include it. chatRepository is
 * internal so that CompanySmsGroupsReplacer can reach it through its reference to this class.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupsUseCase

@UserScope
class RequestAndSaveCompanySmsGroupsUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    internal val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository
) : RequestAndSaveCompanySmsGroupsUseCase {

    /**
     * Single.defer postpones the repository calls until subscription, so each subscription runs a
     * fresh refresh.
     */
    override fun invoke(): Single<Collection<CompanySmsGroup>> = Single.defer {
        // The order matters: mentions are added only after stale groups are deleted and the
        // response is saved. The replacer emits the response groups for that next step.
        messagingRepository.getCompanySmsGroups()
            .flatMap { replaceCompanySmsGroups(it) }
            .flatMap { saveCompanySmsGroupsChatJids(it) }
    }

    // Drops locally stored groups missing from the response, then stores the received ones
    private fun replaceCompanySmsGroups(
        responseCompanySmsGroups: Collection<CompanySmsGroup>
    ): Single<Collection<CompanySmsGroup>> =
        chatRepository.getCompanySmsGroups()
            .map(CompanySmsGroupJidsMapper)
            .flatMap(CompanySmsGroupsReplacer(responseCompanySmsGroups, this))

    /**
     * Completable.merge subscribes to all the addMentions calls together. The first failure fails
     * the result, and an empty group collection completes at once and still emits the groups.
     */
    private fun saveCompanySmsGroupsChatJids(
        groups: Collection<CompanySmsGroup>
    ): Single<Collection<CompanySmsGroup>> {
        // The jid is read here, after the replacement has finished, because this method runs
        // inside flatMap.
        val currentUserJid = contactRepository.getCurrentUserDelegate().getUserJid()
        // Each group gets the jids of chats listing it as a participant. For example, groups g1
        // and g2 with chats X [g1] and Y [g1, g2] give g1→[X, Y] and g2→[Y].
        return chatRepository.getChatDetails(currentUserJid)
            .flatMapCompletable { allChats ->
                Completable.merge(
                    groups.map { group ->
                        chatRepository.addMentions(
                            group.jid,
                            ArrayList(allChats.filter { it.participants.contains(group.jid) }.map { it.jid })
                        )
                    }
                )
            }
            .toSingleDefault(groups)
    }
}
