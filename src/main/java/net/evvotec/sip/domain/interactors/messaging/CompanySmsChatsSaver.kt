/*
 * Syncs the stored participants of the current user's entry with a chat list, then passes that
 * same list on.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.messaging.Chat

internal class CompanySmsChatsSaver(private val interactor: CompanySmsRecentInteractor) :
    Function<List<Chat>, Single<List<Chat>>> {
    override fun apply(items: List<Chat>): Single<List<Chat>> {
        // Stored participants whose jid is not among the items are removed first, then the items
        // are added. For example, stored {a, b} and items [b, c] remove a, then add b and c.
        return interactor.chatRepository.getChatJidsForGroup(interactor.getCurrentJid())
            .flatMapCompletable { participants: Collection<String> ->
                interactor.chatRepository
                    .removeParticipants(interactor.getCurrentJid(), participants.minus(items.map { it.jid }.toSet()))
            }
            .andThen(
                interactor.chatRepository
                    .addParticipantsToChat(interactor.getCurrentJid(), items)
            )
            .toSingle { items }
    }
}
