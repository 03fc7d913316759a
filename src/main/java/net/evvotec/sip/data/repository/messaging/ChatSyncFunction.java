/*
 * Makes sure a chat is stored locally. It takes a Boolean saying whether the chat is already
 * loaded and returns a Completable that either completes at once or stores the chat and its
 * members. The store converts the ChatMode into a ChatSubType, saves the chat with its id, name
 * and conference id, then adds the member set.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.util.Set;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.model.messaging.ChatMode;

public final class ChatSyncFunction implements Function {
    public final ChatRepository repository;
    public final String chatId;
    public final String chatName;
    public final String conferenceId;
    public final ChatMode mode;
    public final Set members;

    public ChatSyncFunction(ChatRepository chatRepository, String chatId, String chatName, String conferenceId, ChatMode chatMode, Set set) {
        this.repository = chatRepository;
        this.chatId = chatId;
        this.chatName = chatName;
        this.conferenceId = conferenceId;
        this.mode = chatMode;
        this.members = set;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Completable completable;
        Boolean isLoaded = (Boolean) obj;
        ChatRepository chatRepository = this.repository;
        if (!isLoaded.booleanValue()) {
            ChatSubType chatSubType = DbMessageDataMapper.Companion.toChatSubType(this.mode);
            IDataManagerMessages iDataManagerMessages = chatRepository.dataManager;
            String id = this.chatId;
            // andThen subscribes to addChatMembers only after saveChat completes, and not at all
            // if saveChat fails; both data manager methods are still called here, when the chain
            // is built.
            completable = iDataManagerMessages.saveChat(id, this.chatName, this.conferenceId, chatSubType).andThen(iDataManagerMessages.addChatMembers(id, this.members));
        } else {
            completable = CompletableEmpty.INSTANCE;
        }
        return completable;
    }
}
