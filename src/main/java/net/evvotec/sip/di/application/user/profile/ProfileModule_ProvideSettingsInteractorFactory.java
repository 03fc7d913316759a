/*
 * Supplies ISettingsInteractor instances backed by SettingsInteractor. Each get() call asks the
 * settings-repository provider and then the app-config provider for a value, in that order, and
 * passes both to a new interactor, so no instance is cached here. The constructor takes a
 * ProfileModule, but only the two providers are stored as fields.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.settings.ISettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.settings.SettingsInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideSettingsInteractorFactory implements Factory<ISettingsInteractor> {
    public final Provider<IFmFmSettingsRepository> settingsRepositoryProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public ProfileModule_ProvideSettingsInteractorFactory(ProfileModule module,
                                                          Provider<IFmFmSettingsRepository> settingsRepositoryProvider,
                                                          Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public ISettingsInteractor get() {
        // Repositories are resolved from the providers on every call. Whether they are shared
        // instances depends on how those providers are bound.
        IFmFmSettingsRepository settingsRepository = settingsRepositoryProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        return new SettingsInteractor(settingsRepository, appConfigRepository);
    }
}
