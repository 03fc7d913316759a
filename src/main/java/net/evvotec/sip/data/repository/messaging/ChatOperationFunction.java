/*
 * A single rx Function whose kind field selects one of five chat operations. Kind 0 uses a
 * ChatRepository as owner and reloads a message by stanza id when the input flag is true. Kinds 1
 * to 4 use a ChatInteractor: kind 1 saves or deletes a message draft, kind 2 reacts to a message
 * send status, and kind 3 saves a draft that carries a found message. Any other kind stores a
 * history chunk. Kind 1 can build a kind 3 instance and chain it, so the key, extra and payload
 * fields change meaning from kind to kind.
 */
package net.evvotec.sip.data.repository.messaging;

import android.text.TextUtils;

import app.actions.RxMappers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.List;

import net.evvotec.sip.data.datasource.db.ChatActionRunnable;
import net.evvotec.sip.data.datasource.db.ChatPipelineFunction;
import net.evvotec.sip.domain.interactors.messaging.ChatInteractor;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.domain.model.messaging.Direction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageUpdate;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class ChatOperationFunction implements Function {
    /**
     * Chooses the branch in apply. The constructors do not check it, so it must match the owner
     * type that the branch casts to.
     */
    public final int kind;
    public final String key;
    /**
     * Either a ChatRepository (kind 0) or a ChatInteractor (all other kinds).
     */
    public final Object owner;
    public final Object extra;
    public final Object payload;

    /**
     * Fixes kind to 0. The participants string goes into key, the MessageUpdate into extra, and
     * the list into payload.
     */
    public ChatOperationFunction(ChatRepository chatRepository, MessageUpdate messageUpdate, String participants, List list) {
        this.kind = 0;
        this.owner = chatRepository;
        this.extra = messageUpdate;
        this.key = participants;
        this.payload = list;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                ChatRepository chatRepository = (ChatRepository) this.owner;
                chatRepository.getClass();
                Single single;
                // A false or absent flag yields Single.just(false) without touching the database.
                if (bool) {
                    String str = ((MessageUpdate) this.extra).getStanzaId();
                    Single loaded = chatRepository.dataManager.getMessage(str);
                    List participants = (List) this.payload;
                    String str2 = this.key;
                    // The loaded message passes through a pipeline and then a repository function,
                    // both keyed by the same participants string. Side effects run in doOnSuccess
                    // before the final map, and SingleResumeNext replaces any failure in the
                    // chain.
                    SingleFlatMap withPipeline = new SingleFlatMap(loaded, new ChatPipelineFunction(chatRepository, str2, participants, 3));
                    SingleFlatMap withCallback = new SingleFlatMap<>(withPipeline, new ChatRepositoryFunction(chatRepository, str2, 8));
                    Single mapped = new SingleDoOnSuccess<>(withCallback, new MessagingCallbacks(chatRepository, 9)).map(new RxMappers(24));
                    single = new SingleResumeNext(mapped, new RxMappers(25));
                } else {
                    single = Single.just(Boolean.FALSE);
                }
                return single;
            }
            case 1: {
                List list = (List) obj;
                ChatInteractor chatInteractor = (ChatInteractor) this.owner;
                chatInteractor.getClass();
                boolean isEmpty = list.isEmpty();
                IChatMessageDraftRepository iChatMessageDraftRepository = chatInteractor.draftRepository;
                String str3 = this.key;
                String participants2 = (String) this.extra;
                String str4 = (String) this.payload;
                // Here key is the draft text, extra an optional message id, payload the chat id,
                // and the list is the input. Example: an empty list, empty text and null extra
                // skip to deleteDraft; any non-empty part keeps the draft. TextUtils.isEmpty
                // treats null text the same as "".
                if (!isEmpty || !TextUtils.isEmpty(str3) || participants2 != null) {
                    if (participants2 != null) {
                        // With a message id present, the message is looked up first and then saved
                        // into the draft through a kind 3 instance that gets the same chat id,
                        // text and list.
                        return new SingleFlatMapCompletable<>(chatInteractor.chatRepository.findMessage(participants2, str4), new ChatOperationFunction(chatInteractor, str4, str3, list, 3));
                    }
                    Object chatMessageDraft = ChatMessageDraft.Companion.getEMPTY();
                    // Without a message id, the draft is saved with a null message and the current
                    // time in milliseconds.
                    return RxExtensions.toCompletable(iChatMessageDraftRepository.saveDraft(str4, new ChatMessageDraft(str4, System.currentTimeMillis(), str3, list, null)));
                }
                return RxExtensions.toCompletable(iChatMessageDraftRepository.deleteDraft(str4));
            }
            case 2: {
                MessageStatus status = (MessageStatus) obj;
                MessageStatus messageStatus = MessageStatus.SEND_ERROR;
                ChatInteractor chatInteractor2 = (ChatInteractor) this.owner;
                String str5 = this.key;
                String str6 = (String) this.extra;
                // On SEND_ERROR the chat member is synced and true is emitted. Errors from that
                // sync are handed to SingleOnErrorReturn instead of failing the Single.
                if (status == messageStatus) {
                    return new SingleOnErrorReturn<>(chatInteractor2.chatRepository.syncChatMember(str5, str6).andThen(Single.just(Boolean.TRUE)), new RxMappers(22), null);
                }
                chatInteractor2.getClass();
                // NOT_SENT emits false with no side effect. Every other status first runs
                // ChatActionRunnable with the key, extra and payload message, then emits false.
                if (status == MessageStatus.NOT_SENT) {
                    return Single.just(Boolean.FALSE);
                }
                return new CompletableFromAction(new ChatActionRunnable(chatInteractor2, str5, str6, (Message) this.payload)).andThen(Single.just(Boolean.FALSE));
            }
            case 3: {
                Message message = (Message) obj;
                ChatInteractor chatInteractor3 = (ChatInteractor) this.owner;
                chatInteractor3.getClass();
                Object chatMessageDraft2 = ChatMessageDraft.Companion.getEMPTY();
                // key is the chat id and extra the text, so this draft matches the one kind 1
                // saves but carries the found message.
                return RxExtensions.toCompletable(chatInteractor3.draftRepository.saveDraft(this.key, new ChatMessageDraft(this.key, System.currentTimeMillis(), (String) this.extra, (List) this.payload, message)));
            }
            default: {
                MessageHistoryResult messageHistoryResult = (MessageHistoryResult) obj;
                // Emits the same MessageHistoryResult only after the chunk is saved, so a save
                // failure stops the result from reaching downstream.
                return ((ChatInteractor) this.owner).chatChunksRepository.saveHistoryChunk(this.key, messageHistoryResult, (String) this.extra, (Direction) this.payload).andThen(Single.just(messageHistoryResult));
            }
        }
    }

    /**
     * The caller picks the kind. The owner is always stored as a ChatInteractor through this
     * constructor.
     */
    public ChatOperationFunction(ChatInteractor chatInteractor, String str, String str2, Object obj, int i) {
        this.kind = i;
        this.owner = chatInteractor;
        this.key = str;
        this.extra = str2;
        this.payload = obj;
    }
}
