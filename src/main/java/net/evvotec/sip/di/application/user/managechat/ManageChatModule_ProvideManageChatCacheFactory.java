package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.HashSet;

import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;
import net.evvotec.sip.data.datasource.storages.cache.ManageChatCache;
import net.evvotec.sip.domain.model.messaging.ChannelProvisional;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideManageChatCacheFactory implements Factory<IManageChatCache> {
    @Override
    public IManageChatCache get() {
        // Each call builds an independent cache; the cache starts with empty contact sets and a
        // blank provisional channel. State is shared only by callers that keep and reuse one
        // returned instance.
        ManageChatCache manageChatCache = new ManageChatCache();
        return manageChatCache;
    }
}
