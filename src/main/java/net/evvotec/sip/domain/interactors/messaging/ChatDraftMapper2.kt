package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import java.util.function.Function
import net.evvotec.sip.domain.interactors.fcm.FcmMapper
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatMessageDraftWithContact
import net.evvotec.sip.domain.model.messaging.MessageWithContact
import net.evvotec.sip.utils.extensions.RxExtensions

/**
 * id selects the branch and the type arg must have: ChatInteractor for ids 0 and 1,
 * ChatMessageDraft for any other id.
 */
class ChatDraftMapper2(val arg: Any, val id: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        when (id) {
            0 -> {
                val chatJid = input as String
                val interactor = arg as ChatInteractor
                // Id 0 maps a chat JID to that chat's load result, passed through
                // ChatInteractorFunction kind 7.
                return interactor.chatLoader.load(chatJid).j(ChatInteractorFunction(interactor, 7))
            }

            1 -> {
                val chatJid = input as String
                val interactor = arg as ChatInteractor
                // Id 1 builds one stream of chat events from several sources, merged so that none
                // of them waits for another.
                val initialLoadingState = interactor.observeNetworkAvailabilityUseCase.observe(true)
                    .filter(com.google.firebase.remoteconfig.a_2(28))
                    .flatMapSingle(ChatEventFunction(interactor, chatJid, 3))

                val loadPreviousMessages = interactor.observeLoadPreviousMessages(chatJid)
                    .map(FcmMapper(13))
                    .flatMap(ChatEventFunction(interactor, chatJid, 8), Int.MAX_VALUE)
                    .doOnNext(ChatInteractorConsumer(interactor, 12))
                val withPreviousMessages = Observable.merge(initialLoadingState, loadPreviousMessages)

                val loadNextMessages = interactor.observeLoadNextMessages(chatJid)
                    .map(FcmMapper(11))
                    .flatMap(ChatEventFunction(interactor, chatJid, 4), Int.MAX_VALUE)
                    .doOnNext(ChatInteractorConsumer(interactor, 11))
                val withNextMessages = Observable.merge(withPreviousMessages, loadNextMessages)

                val messagingRepository = interactor.messagingRepository
                val withAddedToChats = Observable.merge(
                    withNextMessages,
                    messagingRepository.observeAddedToChats().filter(ChatJidPredicate(chatJid, 5))
                )

                // The notifier stream is converted to an RxJava 3 Observable so it can be merged
                // with the repository updates.
                val chatUpdates = Observable.merge(
                    messagingRepository.observeChatUpdates(),
                    RxExtensions.toV3Observable(interactor.chatUpdatesNotifier.observe())
                )
                    .filter(ChatJidPredicate(chatJid, 0))
                    .map(FcmMapper(6))
                    .distinctUntilChanged()
                    .flatMap(ChatEventFunction(interactor, chatJid, 10), Int.MAX_VALUE)
                    .doOnNext(ChatInteractorConsumer(interactor, 13))
                val withChatUpdates = Observable.merge(withAddedToChats, chatUpdates)

                val groupUpdates = interactor.chatRepository.observeGroupUpdates()
                    .filter(ChatJidPredicate(chatJid, 1))
                    .flatMap(ChatEventFunction(interactor, chatJid, 11), Int.MAX_VALUE)
                    .doOnNext(ChatInteractorConsumer(interactor, 16))

                return Observable.merge(withChatUpdates, groupUpdates)
                    .flatMapSingle(ChatInteractorFunction(interactor, 5))
            }

            else -> {
                val messageWithContact = input as MessageWithContact
                val draft = arg as ChatMessageDraft
                // Other ids pair the draft held in arg with the contacts cache of the incoming
                // message.
                val contactsCache = messageWithContact.contactsCache
                return ChatMessageDraftWithContact(draft, contactsCache)
            }
        }
    }
}
