/*
 * Dagger factory for DataManagerChatChunks. It holds one provider for each of its four
 * dependencies: the chats, chat-chunks and chat-boundaries table helpers and the chunk data
 * mapper. Each get() asks every provider for a value and builds a new manager from them.
 */
package net.evvotec.sip.data.datasource.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.helpers.IChatBoundariesTableHelper;
import net.evvotec.sip.data.datasource.db.helpers.IChatChunksTableHelper;
import net.evvotec.sip.data.datasource.db.helpers.IChatsTableHelper;
import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataManagerChatChunks_Factory implements Factory<DataManagerChatChunks> {
    public final Provider<IChatBoundariesTableHelper> chatBoundariesTableHelperProvider;
    public final Provider<ChatChunksDataMapper> chatChunksDataMapperProvider;
    public final Provider<IChatChunksTableHelper> chatChunksTableHelperProvider;
    public final Provider<IChatsTableHelper> chatsTableHelperProvider;

    /**
     * The parameter order here is chats, chunks, boundaries, mapper, and get() passes values in
     * the same order. Reordering either side must keep them aligned.
     */
    public DataManagerChatChunks_Factory(Provider<IChatsTableHelper> chatsTableHelperProvider, Provider<IChatChunksTableHelper> chatChunksTableHelperProvider, Provider<IChatBoundariesTableHelper> chatBoundariesTableHelperProvider, Provider<ChatChunksDataMapper> chatChunksDataMapperProvider) {
        this.chatsTableHelperProvider = chatsTableHelperProvider;
        this.chatChunksTableHelperProvider = chatChunksTableHelperProvider;
        this.chatBoundariesTableHelperProvider = chatBoundariesTableHelperProvider;
        this.chatChunksDataMapperProvider = chatChunksDataMapperProvider;
    }

    @Override // dagger.internal.Provider, javax.inject.Provider
    public DataManagerChatChunks get() {
        // Providers are queried at call time, in constructor-argument order, so every call yields
        // a fresh manager.
        return new DataManagerChatChunks(this.chatsTableHelperProvider.get(), this.chatChunksTableHelperProvider.get(), this.chatBoundariesTableHelperProvider.get(), this.chatChunksDataMapperProvider.get());
    }
}
