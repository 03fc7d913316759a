/*
 * Creates the chat-management repository from two caches: the interacting-chats cache and the
 * manage-chat cache. Both are read from their providers at each get(), and a new repository is
 * constructed every time.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;
import net.evvotec.sip.data.repository.messaging.ManageChatRepository;
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideManageChatRepositoryFactory implements Factory<IManageChatRepository> {

    public final Provider cacheProvider;
    public final Provider manageChatCacheProvider;

    public ManageChatModule_ProvideManageChatRepositoryFactory(ManageChatModule module, Provider provider, Provider provider2) {
        this.cacheProvider = provider;
        this.manageChatCacheProvider = provider2;
    }

    @Override
    public IManageChatRepository get() {
        // Argument order matters: the interacting-chats cache comes first and the manage-chat
        // cache second, matching the repository constructor. The raw provider results are cast to
        // those types.
        ManageChatRepository repository = new ManageChatRepository((IInteractingChatsCache) cacheProvider.get(), (IManageChatCache) manageChatCacheProvider.get());
        return repository;
    }
}
