/*
 * Dagger factory that builds a ChatChunksRepository from a chat-chunks database data manager and a
 * chunks cache. Both come from providers that are read on each get call, and this class keeps no
 * built instance between calls.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerChatChunks;
import net.evvotec.sip.data.datasource.storages.cache.IChunksCache;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatChunksRepository_Factory implements Factory<ChatChunksRepository> {
  public final Provider<IDataManagerChatChunks> dataManagerProvider;

  public final Provider<IChunksCache> cacheProvider;

  public ChatChunksRepository_Factory(Provider<IDataManagerChatChunks> dataManagerProvider,
      Provider<IChunksCache> cacheProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final ChatChunksRepository get() {
    // The data manager comes first and the cache second, matching the ChatChunksRepository
    // constructor.
    return new ChatChunksRepository(dataManagerProvider.get(), cacheProvider.get());
  }
}
