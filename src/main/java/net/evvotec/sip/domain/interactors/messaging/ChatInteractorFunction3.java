/*
 * Runs, under one rxjava3 Function, the per-item steps of ChatInteractor's chat and message
 * streams, chosen by a kind number fixed at construction. Several branches pair history contexts,
 * history results, drafts, and subject or affiliation updates with contacts from the contacts
 * cache or contact repository. Others send unsent messages or forward history while swallowing
 * their errors, create chats or add contacts to them, and load attachment files. apply only casts
 * what applyAny returns, and applyAny casts its input to the type its kind expects, so a
 * mismatched input throws ClassCastException. Kind 1 reuses kind 4 through a new instance for each
 * unsent message of a chat.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCache;
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCacheProvider;
import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraftWithContact;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdateWithContact;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdateWithContact;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import io.reactivex.rxjava3.core.Completable;
import net.evvotec.sip.domain.model.messaging.MessageHistoryContext;
import net.evvotec.sip.domain.model.messaging.MessageHistoryContextWithContact;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResultWithContacts;
import net.evvotec.sip.domain.model.messaging.MessageReply;
import net.evvotec.sip.domain.model.messaging.MessageStatus;
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.utils.extensions.ContactRepositoryExtensions;
import net.evvotec.sip.utils.messaging.JidUtils;

public final class ChatInteractorFunction3<T, R> implements Function<T, R> {
    // Selects which of the ChatInteractor functions this instance performs.
    public final int kind;
    public final ChatInteractor interactor;

    public ChatInteractorFunction3(ChatInteractor chatInteractor, int i) {
        this.kind = i;
        this.interactor = chatInteractor;
    }

    /**
     * The unchecked cast relies on the caller pairing the kind with matching T and R; nothing is
     * checked here.
     */
    @Override // io.reactivex.rxjava3.functions.Function
    @SuppressWarnings("unchecked")
    public final R apply(T t) {
        return (R) applyAny(t);
    }

    /**
     * Any kind without its own case, such as 18 or a negative number, takes the default draft
     * branch.
     */
    public final Object applyAny(Object obj) {
        ChatInteractor chatInteractor = this.interactor;
        switch (this.kind) {
            case 0:
                MessageHistoryContext messageHistoryContext = (MessageHistoryContext) obj;
                chatInteractor.getClass();
                // The always-true predicate turns any forwarding error into completion, so the
                // context is emitted whether or not the forward succeeded.
                return new CompletableOnErrorComplete(chatInteractor.forwardHistory(messageHistoryContext.getTargetMessage(), messageHistoryContext), Functions.alwaysTrue()).toSingleDefault(messageHistoryContext);
            case 1:
                String chatJid = (String) obj;
                // Unsent messages are looked up per chat.
                Observable<Message> unsentMessages = chatInteractor.chatRepository.getDrafts().flattenAsObservable(messages -> messages).filter(unsent -> JidUtils.isSameBareJid(unsent.getChatJid(), chatJid));
                // Each matching draft is sent through kind 4, which emits no items, so on success
                // the returned Observable only completes; an error elsewhere in the chain is
                // replaced by what ChatLookupFunction2 mode 2 returns for this chat jid.
                return new ObservableOnErrorReturn(unsentMessages.flatMap(new ChatInteractorFunction3(chatInteractor, 4)), new ChatLookupFunction2(chatJid, 2));
            case 2:
                Chat chat = (Chat) obj;
                IMessagingRepository iMessagingRepository = chatInteractor.messagingRepository;
                // Fails with NullPointerException here, before the callable is built, if the
                // repository is null.
                Objects.requireNonNull(iMessagingRepository);
                // The callable runs on subscription, and its result goes with the chat to
                // ChatOperationFunction mode 1, whose Completable becomes the result.
                return new SingleFlatMapCompletable(new SingleFromCallable(new MessagingLookupCallable(iMessagingRepository, 0)), new ChatOperationFunction(1, chatInteractor, chat));
            case 3:
                MessageHistoryContext messageHistoryContext2 = (MessageHistoryContext) obj;
                ContactsCache cache = chatInteractor.contactsCacheProvider.getCache();
                Sequence emptySequence = SequencesKt.emptySequence();
                Message targetMessage = messageHistoryContext2.getTargetMessage();
                // JIDs are gathered in order: the target's chat, its sender, the sender of the
                // message it replies to (null when there is no reply), then the jids of the before
                // and after pages.
                Sequence messageJids = SequencesKt.plus(SequencesKt.plus(emptySequence, targetMessage.getChatJid()), targetMessage.getUserJid());
                MessageReply targetReply = targetMessage.getReply();
                Sequence withReplyJid = SequencesKt.plus(messageJids, (Object) (targetReply != null ? targetReply.getFrom() : null));
                MessageHistoryResult before = messageHistoryContext2.getBefore();
                Sequence withBeforeJids = SequencesKt.plus(withReplyJid, (Iterable) new ArrayList<>(before.jids));
                MessageHistoryResult after = messageHistoryContext2.getAfter();
                // filterNotNull drops a missing reply sender and toSet removes duplicates before
                // the cache gets the list; e.g. a target in chat A from B with no reply, before
                // jids {B, C} and after jids {C} gives [A, B, C].
                cache.addJids(CollectionsKt.toList(SequencesKt.toSet(SequencesKt.filterNotNull(SequencesKt.plus(withBeforeJids, (Iterable) new ArrayList<>(after.jids))
                        ))));
                // Identities follow the same pattern: the target's mentions, then the mention
                // identities of the before and after pages.
                Sequence identities = SequencesKt.plus(SequencesKt.emptySequence(), (Iterable) messageHistoryContext2.getTargetMessage().getMentionIdentities());
                Sequence withBeforeIdentities = SequencesKt.plus(identities, (Iterable) new ArrayList<>(before.mentionIdentities));
                cache.addIdentities((List) CollectionsKt.toList(SequencesKt.toSet(SequencesKt.filterNotNull(SequencesKt.plus(withBeforeIdentities,
                        (Iterable) new ArrayList<>(after.mentionIdentities))))));
                // The cache's clear() Completable must complete before the context is emitted with
                // this cache; if the chain fails, the context is emitted with the shared empty
                // cache instead, so no error leaves this branch.
                Single contextSingle = cache.clear().andThen(Single.just(new MessageHistoryContextWithContact(messageHistoryContext2, cache)));
                return contextSingle.onErrorReturnItem(new MessageHistoryContextWithContact(messageHistoryContext2, ContactsCacheProvider.emptyCache));
            case 4:
                Message message = (Message) obj;
                chatInteractor.getClass();
                String messageChatJid = message.getChatJid();
                ChatSubType chatSubType = message.getChatSubType();
                MessageAttachment messageAttachment = message.getAttachment();
                MessageReply messageReply = message.getReply();
                IMessagingRepository iMessagingRepository2 = chatInteractor.messagingRepository;
                Completable sendCompletable = iMessagingRepository2.sendMessageToChat(message.getTimestamp(), messageChatJid, message.getId(), message.getBody(), chatSubType, messageReply, messageAttachment);
                // Send failures are swallowed and the result is an empty Observable, so a caller
                // that flatMaps it, as kind 1 does, gets no items either way.
                return new CompletableOnErrorComplete(sendCompletable, Functions.alwaysTrue()).andThen(Observable.empty());
            case 5:
                Chat chat2 = (Chat) obj;
                // Kinds 5, 7 and 13 make this same call, passing null as the second argument.
                return chatInteractor.addContactsToChatUseCase.addContactsToEmptyNameChat(chat2, null);
            case 6:
                Chat chat3 = (Chat) obj;
                chatInteractor.getClass();
                String chatTitle = chat3.getJid();
                String chatUriName = chat3.getName();
                String receiverName = chat3.getDescription();
                Set accountsForChat = chat3.getParticipants();
                ChatMode mode = chat3.getMode();
                // The chat's jid, name, description, participants and mode are passed unchanged,
                // with Boolean.TRUE as the last argument.
                return chatInteractor.chatRepository.createChat(chatTitle, chatUriName, receiverName, accountsForChat, mode, Boolean.TRUE);
            case 7:
                Chat chat4 = (Chat) obj;
                return chatInteractor.addContactsToChatUseCase.addContactsToEmptyNameChat(chat4, null);
            case 8:
                MessageHistoryResult messageHistoryResult = (MessageHistoryResult) obj;
                chatInteractor.getClass();
                Message message2 = null;
                // Find the latest unread message.
                for (int size = messageHistoryResult.messages.size() - 1; size >= 0; size--) {
                    Message message3 = (Message) messageHistoryResult.messages.get(size);
                    // Only a strictly later timestamp replaces the pick, and the scan runs from
                    // the end, so among equal timestamps the later position wins; e.g. [unread
                    // t=5, read t=9, unread t=5] picks the third.
                    if (!message3.isRead() && (message2 == null || message2.getTimestamp() < message3.getTimestamp())) {
                        message2 = message3;
                    }
                }
                if (message2 != null) {
                    MessageStatus messageStatus = MessageStatus.SENT;
                    // Always true here, since only unread messages are picked.
                    boolean unread = !message2.isRead();
                    MessageStatusUpdate statusUpdate = new MessageStatusUpdate(message2.getId(), message2.getChatJid(), messageStatus, message2.getTimestamp(), unread, null);
                    // The result is changed in place: the status update is appended, its chat jid
                    // is added to the result's jids, and the same object is returned; with no
                    // unread message it is returned unchanged.
                    messageHistoryResult.statusUpdates.add(statusUpdate);
                    messageHistoryResult.addJid(statusUpdate.chatJid);
                }
                return messageHistoryResult;
            case 9:
                ChatInteraction interaction = (ChatInteraction) obj;
                chatInteractor.getClass();
                // Only a Value interaction has a sender to look up, and it is paired with the
                // found contact; any other interaction is paired with null.
                if (interaction instanceof ChatInteraction.Value) {
                    ChatInteraction.Value value = (ChatInteraction.Value) interaction;
                    return chatInteractor.getContactByJidUseCase.invoke(value.getSenderJid()).map(contact -> new Pair(value, contact)).toObservable();
                }
                return Observable.just(new Pair(interaction, null));
            case 10:
                MessageHistoryResult messageHistoryResult2 = (MessageHistoryResult) obj;
                ContactsCache cache2 = chatInteractor.contactsCacheProvider.getCache();
                messageHistoryResult2.getClass();
                // The result's jids and mention identities are copied into lists before caching. As in
                // kind 3, a pairing with the empty cache is supplied as well.
                cache2.addJids(new ArrayList<>(messageHistoryResult2.jids));
                cache2.addIdentities(new ArrayList<>(messageHistoryResult2.mentionIdentities));
                // As in kind 3, clear() must complete before the result is emitted with this
                // cache.
                Single resultSingle = cache2.clear().andThen(Single.just(new MessageHistoryResultWithContacts(messageHistoryResult2, cache2)));
                return resultSingle.onErrorReturnItem(new MessageHistoryResultWithContacts(messageHistoryResult2, ContactsCacheProvider.emptyCache));
            case 11:
                MessageAffiliationUpdate messageAffiliationUpdate = (MessageAffiliationUpdate) obj;
                if (messageAffiliationUpdate != null) {
                    IContactRepository contactRepository = chatInteractor.contactRepository;
                    // The three lookups are combined by zip: the chat jid, subject and note give
                    // the chat contact, participant and author, and a lookup that finds nothing
                    // yields null in its place; an error in any lookup fails the zipped Single.
                    return Single.zip(ContactRepositoryExtensions.findContactSingle(contactRepository, messageAffiliationUpdate.getChatJid()), ContactRepositoryExtensions.findContactSingle(contactRepository, messageAffiliationUpdate.getSubject()), ContactRepositoryExtensions.findContactSingle(contactRepository, messageAffiliationUpdate.getNote()), (chatContact, participant, author) -> new MessageAffiliationUpdateWithContact(messageAffiliationUpdate, participant.orElse(null), author.orElse(null), chatContact.orElse(null)));
                }
                chatInteractor.getClass();
                // A null update becomes an error Single rather than a thrown exception.
                return Single.error(new NullPointerException("The 'update' is null"));
            case 12:
                return chatInteractor.loadAttachmentFiles((Message) obj);
            case 13:
                Chat chat5 = (Chat) obj;
                return chatInteractor.addContactsToChatUseCase.addContactsToEmptyNameChat(chat5, null);
            case 14:
                return chatInteractor.toMessageWithContact((Message) obj);
            case 15:
                MessageSubjectUpdate messageSubjectUpdate = (MessageSubjectUpdate) obj;
                return chatInteractor.chatRepository.updateChatSubject(messageSubjectUpdate).andThen(Observable.just(messageSubjectUpdate));
            case 16:
                MessageSubjectUpdate messageSubjectUpdate2 = (MessageSubjectUpdate) obj;
                chatInteractor.getClass();
                if (messageSubjectUpdate2 != null) {
                    // Used when the update has no subjectFrom, so the author comes out null
                    // without querying the repository.
                    Single<Optional<Contact>> emptyContact = Single.just(Optional.empty());
                    IContactRepository contactRepository2 = chatInteractor.contactRepository;
                    String subjectFrom = messageSubjectUpdate2.getSubjectFrom();
                    // The zipper takes the author first and the chat contact second, matching the
                    // order of the two sources.
                    return Single.zip(subjectFrom != null ? ContactRepositoryExtensions.findContactSingle(contactRepository2, subjectFrom) : emptyContact, ContactRepositoryExtensions.findContactSingle(contactRepository2, messageSubjectUpdate2.getChatJid()), (author, chatContact) -> new MessageSubjectUpdateWithContact(messageSubjectUpdate2, author.orElse(null), chatContact.orElse(null)));
                }
                return Single.error(new NullPointerException("The 'subjectUpdate' is null"));
            case 17:
                MessageHistoryResult messageHistoryResult3 = (MessageHistoryResult) obj;
                chatInteractor.getClass();
                ArrayList arrayList3 = new ArrayList();
                for (Message message5 : (List<Message>) messageHistoryResult3.messages) {
                    arrayList3.add(chatInteractor.loadAttachmentFiles(message5).toObservable());
                }
                // All loads run at once with no concurrency limit; the same result object is
                // emitted after every load finishes, and an empty message list emits it at once. A
                // failing load fails the whole Single.
                return Observable.fromIterable(arrayList3).flatMap(Functions.identity(), Integer.MAX_VALUE).toList().map(attachments -> messageHistoryResult3);
            default:
                ChatMessageDraft draft = (ChatMessageDraft) obj;
                chatInteractor.getClass();
                // A null draft becomes an error Single rather than a thrown exception.
                if (draft == null) {
                    return Single.error(new NullPointerException("The 'draft' is null"));
                }
                Message draftMessage = draft.getReplyingMessage();
                if (draftMessage != null) {
                    Single contactsMap = chatInteractor.toMessageWithContact(draftMessage).map(new CaseMappingFunction(7));
                    // If building the reply's message with contacts fails, MessageContactMapper
                    // mode 0 supplies the value instead, so ChatOperationFunction mode 0 still
                    // receives an item for the draft.
                    SingleOnErrorReturn singleOnErrorReturn = new SingleOnErrorReturn(contactsMap, new MessageContactMapper(chatInteractor, draftMessage, 0), null);
                    return singleOnErrorReturn.map(new ChatOperationFunction(0, chatInteractor, draft));
                }
                chatInteractor.contactsCacheProvider.getClass();
                // A draft that replies to no message is paired with the shared empty cache without
                // any lookup.
                return Single.just(new ChatMessageDraftWithContact(draft, ContactsCacheProvider.emptyCache));
        }
    }
}
