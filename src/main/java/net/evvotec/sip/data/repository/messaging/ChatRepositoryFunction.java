/*
 * Adapts ChatRepository work into RxJava Function steps: every instance holds a repository, a jid
 * and an int type, and apply() picks its work by that type. Types 1 and 3 map a MessageEntry to a
 * Message, and type 2 maps a list of entries to chats, all through the repository's
 * messageDataMapper with the stored jid. Types 4 and 6 return the repository's notifyMessageUpdate
 * for a message id with the REACTIONS update type. Type 5 maps chat entries to chats that carry
 * participant jids, and type 7 turns an integer into a Completable. Any other type takes a Message
 * and chains a chat-id lookup into a ChatPipelineFunction.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.data.datasource.db.ChatPipelineFunction;
import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.model.contact.ContactNotFoundException;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent;

public final class ChatRepositoryFunction implements Function {
    /**
     * Chooses the branch of apply(); the input object must have the type that branch casts to, or
     * a ClassCastException is thrown. Values outside 0 to 7 all run the default Message branch.
     */
    public final int type;
    public final ChatRepository repository;
    public final String jid;

    public ChatRepositoryFunction(ChatRepository chatRepository, String jid, int type) {
        this.type = type;
        this.repository = chatRepository;
        this.jid = jid;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ChatRepository chatRepository = this.repository;
        String toJid = this.jid;
        switch (this.type) {
            case 0:
                List chatEntries = (List) obj;
                // A type 2 instance of this class with the same repository and jid turns the entry
                // list into chats. The per-chat filter and mapper this step had are not in the tree;
                // nothing creates type 0.
                Single entriesSingle = Single.just(chatEntries);
                return entriesSingle.map(new ChatRepositoryFunction(chatRepository, toJid, 2));
            case 1:
                MessageEntry messageEntry = (MessageEntry) obj;
                return chatRepository.messageDataMapper.toMessage(messageEntry, toJid);
            case 2:
                List chatEntries2 = (List) obj;
                return chatRepository.messageDataMapper.toChats(toJid, chatEntries2);
            case 3:
                MessageEntry messageEntry2 = (MessageEntry) obj;
                return chatRepository.messageDataMapper.toMessage(messageEntry2, toJid);
            case 4:
                String messageId = (String) obj;
                return chatRepository.notifyMessageUpdate(messageId, toJid, UpdateMessageEvent.UpdateMessageType.REACTIONS);
            case 5:
                List entries = (List) obj;
                // Entries are mapped in iteration order, so the result lines up with the input; an
                // empty list gives an empty result list.
                ArrayList arrayList = new ArrayList();
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    ChatEntry chatEntry = (ChatEntry) it.next();
                    List participants = chatEntry.getParticipants();
                    DbMessageDataMapper dbMessageDataMapper = chatRepository.messageDataMapper;
                    // Participant jids come from the static companion helper, then the chat is
                    // mapped with the stored jid and given those jids, so each chat's
                    // participantJids are set from its own entry.
                    List participantJids = DbMessageDataMapper.Companion.extractParticipantJids(participants);
                    Chat chat = dbMessageDataMapper.toChat(chatEntry, toJid);
                    chat.setParticipantJids(participantJids);
                    arrayList.add(chat);
                }
                return arrayList;
            case 6:
                String messageId2 = (String) obj;
                return chatRepository.notifyMessageUpdate(messageId2, toJid, UpdateMessageEvent.UpdateMessageType.REACTIONS);
            case 7:
                int intValue = ((Integer) obj).intValue();
                Completable completable;
                // Only a value of 1 or more succeeds; 0 or a negative value yields an error
                // Completable carrying ContactNotFoundException.
                if (intValue > 0) {
                    // The jid is pushed to chatEventsSubject while apply() runs, before the
                    // returned Completable is subscribed to.
                    chatRepository.chatEventsSubject.onNext(toJid);
                    completable = CompletableEmpty.INSTANCE;
                } else {
                    completable = Completable.error(new ContactNotFoundException("..."));
                }
                return completable;
            default:
                Message message = (Message) obj;
                String chatJid = message.getChatJid();
                Single chatIdForNumber = chatRepository.getChatIdForNumber(chatJid, toJid);
                ChatPipelineFunction chatPipelineFunction = new ChatPipelineFunction(chatRepository, message, toJid, 4);
                // The pipeline step runs only after getChatIdForNumber emits; if that Single
                // fails, the error passes through and ChatPipelineFunction is never applied.
                return new SingleFlatMap(chatIdForNumber, chatPipelineFunction);
        }
    }
}
