/*
 * Maps each kind of incoming messaging event to the RxJava 3 work that stores or applies it,
 * chosen by an integer operation code. The events are message updates, affiliation updates, status
 * updates, reactions, delayed status checks, presence updates and chats to create. Each call reads
 * what it needs from the shared MessagingDispatcherInteractor, mostly its chat repository and the
 * current user's JID. It returns a Completable, Single or Observable for the dispatcher to
 * subscribe.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import java.util.concurrent.TimeUnit;

import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction;
import net.evvotec.sip.domain.model.messaging.Affiliation;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.model.messaging.PresenceUpdate;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

public final class MessagingDispatcherMapper implements Function {
    public final int operation;
    public final MessagingDispatcherInteractor interactor;

    public MessagingDispatcherMapper(MessagingDispatcherInteractor messagingDispatcherInteractor, int operation) {
        this.operation = operation;
        this.interactor = messagingDispatcherInteractor;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        MessagingDispatcherInteractor messagingDispatcherInteractor = this.interactor;
        switch (this.operation) {
            case 0:
                MessagingDispatcherInteractor messagingDispatcherInteractor2 = messagingDispatcherInteractor;
                MessageUpdate messageUpdate = (MessageUpdate) obj;
                // Applies the update for the current user, then passes the repository's result,
                // together with the original update, to MessageUpdateDispatchFunction, which
                // produces the follow-up Completable.
                return new SingleFlatMapCompletable(messagingDispatcherInteractor2.chatRepository.applyMessageUpdate(messageUpdate, messagingDispatcherInteractor2.contactRepository.getCurrentUser().getJid()), new MessageUpdateDispatchFunction(messagingDispatcherInteractor2, messageUpdate, 0));
            case 1: {
                MessagingDispatcherInteractor messagingDispatcherInteractor3 = messagingDispatcherInteractor;
                MessageAffiliationUpdate messageAffiliationUpdate = (MessageAffiliationUpdate) obj;
                messagingDispatcherInteractor3.getClass();
                IChatRepository chatRepository = messagingDispatcherInteractor3.chatRepository;
                Affiliation affiliation = messageAffiliationUpdate.getAffiliation();
                String chatJid = messageAffiliationUpdate.getChatJid();
                Completable completableApplyAffiliationUpdate;
                // There are three paths. A muted update with an affiliation ordinal of 2 or higher
                // applies the update alongside one Completable per chat participant. A muted
                // update below 2 only runs the chat-deleted use case and does not apply the
                // update. An unmuted update first grants or revokes the subject's affiliation by
                // the same threshold, then applies it; for example, ordinal 1 revokes, then
                // applies.
                if (messageAffiliationUpdate.isMuted()) {
                    if (affiliation.ordinal() >= 2) {
                        // delayErrors is false, so the first failing participant Completable ends
                        // the per-participant work with that error.
                        completableApplyAffiliationUpdate = Completable.r(chatRepository.applyAffiliationUpdate(messageAffiliationUpdate), new ObservableFlatMapCompletableCompletable(new ObservableFlattenIterable(messagingDispatcherInteractor3.messagingRepository.getParticipants(chatJid).q(), new CaseMappingFunction(15)), new ChatOperationFunction(3, messagingDispatcherInteractor3, messageAffiliationUpdate), false));
                    } else {
                        completableApplyAffiliationUpdate = messagingDispatcherInteractor3.processChatDeletedEventUseCase.execute(chatJid);
                    }
                } else {
                    String subject = messageAffiliationUpdate.getSubject();
                    completableApplyAffiliationUpdate = (affiliation.ordinal() >= 2 ? chatRepository.grantAffiliation(chatJid, subject) : chatRepository.revokeAffiliation(chatJid, subject)).andThen(chatRepository.applyAffiliationUpdate(messageAffiliationUpdate));
                }
                return completableApplyAffiliationUpdate;
            }
            case 2:
                MessagingDispatcherInteractor messagingDispatcherInteractor4 = messagingDispatcherInteractor;
                MessageStatusUpdate messageStatusUpdate = (MessageStatusUpdate) obj;
                messagingDispatcherInteractor4.getClass();
                // The steps run strictly in order through andThen: the ChatRepositoryMapper action
                // on the message id, saving the status update, updating the message status, then
                // NotSentMessageTimerAction. A failure at any step skips the steps after it.
                return new CompletableFromAction(new ChatRepositoryMapper(2, messagingDispatcherInteractor4, messageStatusUpdate.messageId)).andThen(messagingDispatcherInteractor4.chatRepository.saveStatusUpdate(messageStatusUpdate)).andThen(messagingDispatcherInteractor4.chatRepository.updateMessageStatus(messageStatusUpdate)).andThen(new CompletableFromAction(new NotSentMessageTimerAction(messagingDispatcherInteractor4, messageStatusUpdate, 0)));
            case 3:
                MessagingDispatcherInteractor messagingDispatcherInteractor5 = messagingDispatcherInteractor;
                MessageReaction messageReaction = (MessageReaction) obj;
                return messagingDispatcherInteractor5.chatRepository.addReaction(messageReaction, messagingDispatcherInteractor5.contactRepository.getCurrentUser().getJid());
            case 4:
                MessagingDispatcherInteractor messagingDispatcherInteractor6 = messagingDispatcherInteractor;
                MessageStatusUpdate messageStatusUpdate2 = (MessageStatusUpdate) obj;
                messagingDispatcherInteractor6.appConfigRepository.getClass();
                // The null check on appConfigRepository, the current user's JID and the chat-id
                // Single are all obtained when this mapper runs. The lookup is subscribed only
                // after a 30,000 ms timer on the computation scheduler, and ChatUpdateFunction
                // then receives its result.
                return new SingleFlatMapCompletable(Completable.timer(30000L, TimeUnit.MILLISECONDS, Rx3Schedulers.getComputationScheduler()).andThen(messagingDispatcherInteractor6.chatRepository.getChatIdForNumber(messageStatusUpdate2.chatJid, messagingDispatcherInteractor6.contactRepository.getCurrentUser().getJid())), new ChatUpdateFunction(messagingDispatcherInteractor6, messageStatusUpdate2, 0));
            case 5:
                MessagingDispatcherInteractor messagingDispatcherInteractor7 = messagingDispatcherInteractor;
                PresenceUpdate presenceUpdate = (PresenceUpdate) obj;
                messagingDispatcherInteractor7.getClass();
                // Loads the contact for the presence JID, then turns it, together with the update,
                // into an Observable through MessagingFunctions(5).
                return new SingleFlatMapObservable(messagingDispatcherInteractor7.getSingleContactByJidUseCase.execute(presenceUpdate.getJid()), new MessagingFunctions(presenceUpdate, 5)).w();
            default:
                MessagingDispatcherInteractor messagingDispatcherInteractor8 = messagingDispatcherInteractor;
                Chat chat = (Chat) obj;
                messagingDispatcherInteractor8.getClass();
                // Any other code treats the input as a Chat and passes its JID, name, description,
                // participants and mode to createChatAndSend.
                return messagingDispatcherInteractor8.chatRepository.createChatAndSend(chat.getJid(), chat.getName(), chat.getDescription(), chat.getParticipants(), chat.getMode());
        }
    }
}
