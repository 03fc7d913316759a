/*
 * Provides the SipSettingsInteractor abstraction by constructing a DefaultSipSettingsInteractor
 * from a SIP settings storage and the app-config repository. Each get() call reads the storage
 * provider and then the app-config provider, and passes both to a new instance. Callers see only
 * the SipSettingsInteractor type.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage;
import net.evvotec.sip.domain.interactors.settings.DefaultSipSettingsInteractor;
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvidesSipSettingsInteractorFactory implements Factory<SipSettingsInteractor> {
    /**
     * The storage comes from the data-source layer rather than from a repository interface, unlike
     * the other profile factories.
     */
    public final Provider<ISipSettingsStorage> sipSettingsStorageProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public ProfileModule_ProvidesSipSettingsInteractorFactory(
            ProfileModule module,
            Provider<ISipSettingsStorage> sipSettingsStorageProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.sipSettingsStorageProvider = sipSettingsStorageProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public SipSettingsInteractor get() {
        ISipSettingsStorage storage = sipSettingsStorageProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        // A new DefaultSipSettingsInteractor is built per call, with storage first and app config
        // second.
        return new DefaultSipSettingsInteractor(storage, appConfigRepository);
    }
}
