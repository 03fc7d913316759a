/*
 * Dagger-generated factory for ChunksCache. Each get() builds a new cache around the chat chunks
 * mapper that mapperProvider supplies at that moment.
 */
package net.evvotec.sip.data.datasource.storages.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChunksCache_Factory implements Factory<ChunksCache> {
    public final Provider<ChatChunksDataMapper> mapperProvider;

    public ChunksCache_Factory(Provider<ChatChunksDataMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ChunksCache get() {
        // No instance is kept, so caches built by two calls share nothing unless the mapper itself
        // is shared.
        return new ChunksCache(mapperProvider.get());
    }
}
