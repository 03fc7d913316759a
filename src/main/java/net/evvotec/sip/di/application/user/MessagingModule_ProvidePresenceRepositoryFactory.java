/*
 * Supplies an IPresenceRepository by fetching an IPresenceStorage from its provider, logging a
 * trace message through the module's logger, and wrapping the storage in a new PresenceRepository.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IPresenceStorage;
import net.evvotec.sip.data.repository.messaging.PresenceRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceRepositoryFactory implements Factory<IPresenceRepository> {
    public final MessagingModule module;
    public final Provider<IPresenceStorage> presenceStorageProvider;

    public MessagingModule_ProvidePresenceRepositoryFactory(MessagingModule module,
        Provider<IPresenceStorage> presenceStorageProvider) {
        this.module = module;
        this.presenceStorageProvider = presenceStorageProvider;
    }

    @Override
    public IPresenceRepository get() {
        // Storage is resolved before logging, so the trace line appears only after the storage
        // provider has returned.
        IPresenceStorage presenceStorage = presenceStorageProvider.get();
        module.logger.log("[MessagingModule.providePresenceRepository]");
        // Each call yields a new repository instance around whatever storage the provider gave.
        return new PresenceRepository(presenceStorage);
    }
}
