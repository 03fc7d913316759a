/*
 * Dagger factory that serves IChatHistoryTimestampsPrefs by returning the ISharedPrefs instance
 * from its provider. This works because ISharedPrefs extends or implements that interface.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IChatHistoryTimestampsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideChatHistoryTimestampsPrefsFactory implements Factory<IChatHistoryTimestampsPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideChatHistoryTimestampsPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final IChatHistoryTimestampsPrefs get() {
        // Each get() resolves the provider again, so whether callers share one object depends on
        // how the ISharedPrefs binding is scoped, not on this factory.
        ISharedPrefs service = sharedPrefsProvider.get();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
