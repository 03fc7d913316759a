/*
 * Adapts ChatInteractor operations to an RxJava 3 Function, so one class can serve as the mapping
 * step in many chat streams, with an integer operation code choosing the step. Each instance is
 * bound to one interactor and one chat JID. applyAny casts the incoming value to the type that
 * case expects. It then returns a Completable, Single or Observable built from the interactor's
 * repositories and use cases.
 */
package net.evvotec.sip.domain.interactors.messaging;

import android.net.Uri;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableLastSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.messaging.JidUtils;

import app.actions.RxMappers;

/**
 * T and R are not checked. The caller must pick the operation whose input and output match them: a
 * wrong input fails with ClassCastException inside applyAny, and a wrong R fails only where the
 * caller uses the result.
 */
public final class ChatInteractorFunction<T, R> implements Function<T, R> {
    public final int operation;
    public final ChatInteractor interactor;
    public final String chatJid;

    public ChatInteractorFunction(ChatInteractor chatInteractor, String str, int operation) {
        this.operation = operation;
        this.interactor = chatInteractor;
        this.chatJid = str;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    @SuppressWarnings("unchecked")
    public final R apply(T t) {
        return (R) applyAny(t);
    }

    public final Object applyAny(Object obj) {
        Object result;
        ChatInteractor chatInteractor = this.interactor;
        switch (this.operation) {
            case 0:
                // getClass() here only forces a NullPointerException when the interactor is null,
                // before the draft is touched.
                chatInteractor.getClass();
                ChatMessageDraft chatMessageDraft = (ChatMessageDraft) obj;
                // Clears the reply reference before saving, unlike operation 5, which keeps it.
                // Both cases stamp the caller's draft object in place with the current wall-clock
                // time.
                chatMessageDraft.setReplyingMessage(null);
                chatMessageDraft.setTimestamp(System.currentTimeMillis());
                result = RxExtensions.toRxJava3Completable(chatInteractor.draftRepository.saveDraft(this.chatJid, chatMessageDraft));
                break;
            case 1:
                result = chatInteractor.chatRepository.findChatLastMessage(this.chatJid);
                break;
            case 2:
                chatInteractor.getClass();
                Chat chat = (Chat) obj;
                // A Chat event acts only on this instance's chat, compared by bare JID, and only
                // when the interacting-chats cache reports it neither active nor pending;
                // otherwise the empty Completable finishes at once. Among matching chats, group
                // chats request the company SMS group and SMS chats run the deletion handler. Any
                // other matching chat also gets the empty Completable.
                if (!JidUtils.isSameBareJid(this.chatJid, chat.getJid()) || chatInteractor.interactingChatsCache.isActive(chat.getJid()) || chatInteractor.interactingChatsCache.isPending(chat.getJid())) {
                    result = CompletableEmpty.INSTANCE;
                } else if (chat.isGroupChat()) {
                    result = new CompletableFromSingle(chatInteractor.messagingRepository.requestCompanySmsGroup(chat.getJid()));
                } else {
                    result = chat.isSmsChat() ? chatInteractor.processChatDeletedUseCase.processChatDeletedEvent(chat.getJid()) : CompletableEmpty.INSTANCE;
                }
                break;
            case 3:
                // With a null default, the Single emits the last chat the use case produces and
                // fails with NoSuchElementException if the use case completes without emitting.
                result = new ObservableLastSingle(chatInteractor.getOrCreateOrRequestChatUseCase.getOrCreateOrRequestChat(this.chatJid), null);
                break;
            case 4:
                // Pairs the subject update with the chat's contact. onErrorComplete turns a failed
                // contact lookup into an empty Observable, so the update is dropped without
                // failing the outer stream. Operations 8 and 10 behave the same way.
                return chatInteractor.getContactForChat(this.chatJid).map(contact -> new Pair((MessageSubjectUpdate) obj, contact)).toObservable().onErrorComplete();
            case 5:
                chatInteractor.getClass();
                ChatMessageDraft chatMessageDraft2 = (ChatMessageDraft) obj;
                chatMessageDraft2.setTimestamp(System.currentTimeMillis());
                result = RxExtensions.toRxJava3Completable(chatInteractor.draftRepository.saveDraft(this.chatJid, chatMessageDraft2));
                break;
            case 6:
                Boolean flag = (Boolean) obj;
                String ownJid = chatInteractor.contactRepository.getCurrentUserDelegate().getUserJid();
                // Reads the current user's JID when this case runs. A failed chat-id lookup is
                // replaced through RxMappers(22) before the flag is attached.
                return new SingleOnErrorReturn(chatInteractor.chatRepository.getChatIdForNumber(this.chatJid, ownJid).map(new CaseMappingFunction(5)), new RxMappers(22), null).map(new ChatFlagFunction(flag, 0));
            case 7:
                return chatInteractor.attachmentsRepository.readAttachmentFromUri((Uri) obj, this.chatJid);
            case 8:
                return chatInteractor.getContactForChat(this.chatJid).map(contact -> new Pair((MessageAffiliationUpdate) obj, contact)).toObservable().onErrorComplete();
            case 9:
                chatInteractor.getClass();
                Chat chat2 = (Chat) obj;
                if (chat2.isSmsGroup()) {
                    // SMS groups watch for group removal. Other chats watch affiliation updates
                    // that remove the current user, through ChatInteractorFunction2.
                    result = chatInteractor.observeSmsGroupRemovedUseCase.observeCompanySmsGroupRemovedForChat(chat2).map(new CaseMappingFunction(3));
                } else {
                    result = chatInteractor.messagingRepository.observeAffiliationUpdates().filter(new ChatInteractorFunction2(chatInteractor, this.chatJid, 0)).map(new CaseMappingFunction(4));
                }
                break;
            case 10:
                return chatInteractor.getContactForChat(this.chatJid).map(new ChatFlagFunction((Boolean) obj, 1)).toObservable().onErrorComplete();
            default:
                // Unlike operations 4, 8 and 10, a failed contact lookup reaches the subscriber
                // here as an error.
                return chatInteractor.getContactForChat(this.chatJid).toObservable();
        }
        return result;
    }
}
