/*
 * Dagger factory that produces LoggerStorage, handing each new instance the IRemoteConfig resolved
 * from its stored provider.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerStorage_Factory implements Factory<LoggerStorage> {
    public final Provider<IRemoteConfig> configProvider;

    public LoggerStorage_Factory(Provider<IRemoteConfig> provider) {
        this.configProvider = provider;
    }

    /**
     * No caching: every call queries configProvider and constructs a new LoggerStorage.
     */
    @Override // javax.inject.Provider
    public LoggerStorage get() {
        return new LoggerStorage(this.configProvider.get());
    }
}
