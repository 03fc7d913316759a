/*
 * Dagger factory that builds an INetworkUtils from the injected Android Context and global
 * storage, writing a trace line to the module's logger each time.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.utils.network.INetworkUtils;
import net.evvotec.sip.utils.network.NetworkUtils;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideNetworkUtilsFactory implements Factory<INetworkUtils> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<IGlobalStorage> storageProvider;

    public UtilsModule_ProvideNetworkUtilsFactory(UtilsModule module, Provider<Context> contextProvider,
            Provider<IGlobalStorage> storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public INetworkUtils get() {
        // Both providers are resolved before the log call, so if either one throws, nothing is
        // logged and no NetworkUtils is made.
        Context context = contextProvider.get();
        IGlobalStorage storage = storageProvider.get();
        module.logger.log("[UtilsModule.provideNetworkUtils]");
        // This factory keeps no instance, so each get() returns a separate NetworkUtils.
        return new NetworkUtils(context, storage);
    }
}
