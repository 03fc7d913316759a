/*
 * Dagger factory that builds a CallsDataMapper from three providers: a Context, an IGlobalStorage
 * and an INativeCallsRepository.
 */
package net.evvotec.sip.domain.model.call.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.repository.call.INativeCallsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsDataMapper_Factory implements Factory<CallsDataMapper> {

    public final Provider contextProvider;

    public final Provider storageProvider;

    public final Provider repositoryProvider;

    /**
     * The providers are stored in argument order, so a caller must pass context, storage and
     * repository in that sequence.
     */
    public CallsDataMapper_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
        this.repositoryProvider = provider3;
    }

    @Override
    public CallsDataMapper get() {
        // Each get call asks all three providers afresh, so any scoping comes from the providers.
        // A provider that yields the wrong type fails at its cast before the mapper is built.
        Context context = (Context) contextProvider.get();
        IGlobalStorage storage = (IGlobalStorage) storageProvider.get();
        INativeCallsRepository nativeCalls = (INativeCallsRepository) repositoryProvider.get();
        return new CallsDataMapper(context, storage, nativeCalls);
    }
}
