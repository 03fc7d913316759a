/*
 * Factory that builds an FmFmRingSettingsInteractor on top of the FmFm settings repository and
 * logs each build through the profile module.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRingSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRingSettingsInteractor;
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideFmFmRingSettingsInteractorFactory implements Factory<IFmFmRingSettingsInteractor> {
    public final Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider;
    public final ProfileModule module;

    public ProfileModule_ProvideFmFmRingSettingsInteractorFactory(ProfileModule profileModule, Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider) {
        this.module = profileModule;
        this.fmFmSettingsRepositoryProvider = fmFmSettingsRepositoryProvider;
    }

    @Override
    public IFmFmRingSettingsInteractor get() {
        // The repository is fetched before logging. A provider that throws skips the debug line,
        // and its exception propagates out of get().
        IFmFmSettingsRepository fmFmSettingsRepository = this.fmFmSettingsRepositoryProvider.get();
        this.module.logger.debug("[ProfileModule.provideFmFmRingSettingsInteractor]");
        // Each call makes a new interactor. The repository passed in is whatever the provider
        // returns, which may be a shared instance.
        return new FmFmRingSettingsInteractor(fmFmSettingsRepository);
    }
}
