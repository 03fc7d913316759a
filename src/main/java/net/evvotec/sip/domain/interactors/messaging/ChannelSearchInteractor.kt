/*
 * Looks up, saves and joins group channels for the signed-in user, and reports channels the user
 * joins or leaves. Every repository call is keyed by the user's own jid, which getSearchQuery
 * reads afresh from the contact repository. Saving a not joined channel stores it only when the
 * chat lookup fails. Joining fetches the channel after a company SMS group request, saves it
 * through createChat and then syncs membership. The two observe methods turn chat and affiliation
 * streams into streams of channel jids through small helper objects.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase

@UserScope
@StabilityInferred(parameters = 0)
class ChannelSearchInteractor(
    val contactRepository: IContactRepository,
    val messagingRepository: IMessagingRepository,
    val chatRepository: IChatRepository,
    val observePresenceUseCase: ObservePresenceUseCase
) : IChannelSearchInteractor {

    override fun getSearchQuery(): String {
        return contactRepository.getCurrentUserDelegate().getUserJid()
    }

    override fun searchChannels(jid: String): Observable<Presence> {
        return observePresenceUseCase.observePresence(jid, false)
    }

    override fun saveNotJoinedChannel(
        jid: String,
        displayName: String?,
        description: String?,
        participantJids: Collection<String>
    ): CompletableResumeNext {
        // A successful lookup completes without saving anything, because CompletableFromSingle
        // drops the found chat; only an error reaches the fallback.
        val single = chatRepository.findChat(jid, getSearchQuery())
        // On failure the channel is stored as a public, not joined one
        return CompletableResumeNext(
            CompletableFromSingle(single),
            ChannelSearchInteractorSaveNotJoinedChannel1(this, jid, displayName, description, participantJids)
        )
    }

    override fun joinChannel(jid: String): CompletableAndThenCompletable {
        // getChannel is subscribed only once the company SMS group request has finished; an error
        // from that request ends the chain before the channel is fetched.
        val channel = (messagingRepository.getChannel(jid) as Single<Chat>)
            .delaySubscription(messagingRepository.requestCompanySmsGroup(jid))
        val joined = SingleFlatMapCompletable(channel, ChannelSearchInteractorJoinChannel1(this))
        // syncChatMember and getSearchQuery are called as soon as joinChannel runs, but the
        // returned Completable is subscribed only after the channel is saved, and is skipped if
        // any earlier step fails.
        return CompletableAndThenCompletable(joined, chatRepository.syncChatMember(jid, getSearchQuery()))
    }

    override fun observeJoinedChannels(): Observable<String> {
        return ObservableMap<Chat, String>(messagingRepository.observeMucChatUpdates()) { chat ->
            ChannelSearchInteractorAddedToChatsObservable1.get(chat)
        }
    }

    override fun observeLeftChannels(): Observable<String> {
        val removals = (messagingRepository.observeAffiliationUpdates() as Observable<MessageAffiliationUpdate>)
            .filter(ChannelSearchInteractorCurrentUserRemovedObservable1(this))
        return ObservableMap<MessageAffiliationUpdate, String>(removals) { affiliationUpdate ->
            ChannelSearchInteractorCurrentUserRemovedObservable2.get(affiliationUpdate)
        }
    }
}
