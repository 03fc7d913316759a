/*
 * Builds a new LogoutHelper on each get call around the IGlobalStorage obtained from the provider
 * supplied with the module.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.utils.LogoutHelper;

@DaggerGenerated
public final class RestApiModule_ProvideLogoutHelperFactory implements Factory {
    public final Provider<IGlobalStorage> globalStorageProvider;
    public final RestApiModule module;

    public RestApiModule_ProvideLogoutHelperFactory(RestApiModule restApiModule, Provider<IGlobalStorage> provider) {
        this.module = restApiModule;
        this.globalStorageProvider = provider;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        // Storage is resolved before the module null check, so its provider runs even if the
        // module is null and the call then throws.
        IGlobalStorage storage = this.globalStorageProvider.get();
        Objects.requireNonNull(restApiModule);
        return new LogoutHelper(storage);
    }
}
