/*
 * Combines the Firebase remote config instance and a config mapper into a new RemoteConfig on each
 * get call; both come from providers given at construction.
 */
package net.evvotec.sip.di.application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfig;
import net.evvotec.sip.data.datasource.remoteconfig.mapper.FirebaseRemoteConfigMapper;

@DaggerGenerated
public final class UtilsModule_ProvidesRemoteConfigFactory implements Factory {
    public final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    public final Provider<FirebaseRemoteConfigMapper> mapperProvider;
    public final UtilsModule module;

    public UtilsModule_ProvidesRemoteConfigFactory(UtilsModule utilsModule, Provider<FirebaseRemoteConfig> provider, Provider<FirebaseRemoteConfigMapper> provider2) {
        this.module = utilsModule;
        this.firebaseRemoteConfigProvider = provider;
        this.mapperProvider = provider2;
    }

    @Override
    public final Object get() {
        UtilsModule utilsModule = this.module;
        // Config and mapper are both resolved before the module null check, with the config
        // provider running first.
        FirebaseRemoteConfig config = this.firebaseRemoteConfigProvider.get();
        FirebaseRemoteConfigMapper mapper = this.mapperProvider.get();
        Objects.requireNonNull(utilsModule);
        // Passes the config first and the mapper second; each call yields a distinct RemoteConfig
        // even if the providers return shared objects.
        return new RemoteConfig(config, mapper);
    }
}
