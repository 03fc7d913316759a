/*
 * Holds the per-step functions that ChatRepository passes to RxJava 3 operators, with the type
 * code given at construction choosing which one apply performs. Some steps convert lists of
 * CompanySmsGroupEntity.Group into domain groups. Others hand off to the message data manager to
 * delete a chat, clear and reload its history, insert messages, or attach a group chat's subject.
 * The input is cast to the type each branch expects, so a mismatch between type code and upstream
 * value ends in a ClassCastException.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.messaging.Chat;

public final class ChatRepositoryMapper implements Function {
    public final int type;
    public final ChatRepository repository;

    public ChatRepositoryMapper(ChatRepository chatRepository, int i) {
        this.type = i;
        this.repository = chatRepository;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // Types 0 and 5 and the default branch all convert groups through toCompanySmsGroup, the
        // first two with a stream and the default with an explicit loop, each returning a new list
        // in input order.
        switch (this.type) {
            case 0:
                Collection<CompanySmsGroupEntity.Group> list = (List) obj;
                ChatRepository chatRepository = this.repository;
                chatRepository.getClass();
                return (Collection) list.stream().map(chatRepository.messageDataMapper::toCompanySmsGroup).collect(Collectors.toList());
            case 1:
                String str = (String) obj;
                return this.repository.dataManager.deleteChat(str);
            case 2:
                Long l = (Long) obj;
                ChatRepository chatRepository2 = this.repository;
                chatRepository2.getClass();
                long longValue = l.longValue();
                IDataManagerMessages iDataManagerMessages = chatRepository2.dataManager;
                // The reload is chained with andThen, so loadChatById is subscribed only after
                // clearChatHistory completes, and a failed clear skips it.
                Single single = iDataManagerMessages.clearChatHistory(longValue).andThen(iDataManagerMessages.loadChatById(l));
                DbMessageDataMapper dbMessageDataMapper = chatRepository2.messageDataMapper;
                Objects.requireNonNull(dbMessageDataMapper);
                return single.map(new MessageMappingFunction(dbMessageDataMapper, 1));
            case 3:
                List list2 = (List) obj;
                return this.repository.dataManager.insertMessages(list2, false);
            case 4:
                Chat chat = (Chat) obj;
                ChatRepository chatRepository3 = this.repository;
                chatRepository3.getClass();
                // Only group chats have a subject to fetch; any other chat is passed on unchanged
                // in a Single.
                if (chat.isGroupChat()) {
                    Single singleQueryChatSubject = chatRepository3.dataManager.queryChatSubject(chat.getJid());
                    DbMessageDataMapper dbMessageDataMapper2 = chatRepository3.messageDataMapper;
                    Objects.requireNonNull(dbMessageDataMapper2);
                    // SingleOnErrorReturn turns any error from the subject query or either map
                    // into a value that ChatSetMessagesFunction type 1 builds from the throwable,
                    // so the stream still emits a chat.
                    return new SingleOnErrorReturn(singleQueryChatSubject.map(new MessageMappingFunction(dbMessageDataMapper2, 4)).map(new ChatSetMessagesFunction(chat, 0)), new ChatSetMessagesFunction(chat, 1), null);
                }
                return Single.just(chat);
            case 5:
                Collection<CompanySmsGroupEntity.Group> collection = (List) obj;
                ChatRepository chatRepository4 = this.repository;
                chatRepository4.getClass();
                return (Collection) collection.stream().map(chatRepository4.messageDataMapper::toCompanySmsGroup).collect(Collectors.toList());
            default:
                List list3 = (List) obj;
                ChatRepository chatRepository5 = this.repository;
                chatRepository5.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = list3.iterator();
                while (it.hasNext()) {
                    arrayList.add(chatRepository5.messageDataMapper.toCompanySmsGroup((CompanySmsGroupEntity.Group) it.next()));
                }
                return arrayList;
        }
    }
}
