/*
 * Creates a SilentModeScheduleSettingsInteractor around the silent-mode settings repository each
 * time get() is called. The module reference is held so that its logger can record a trace line
 * per call. The interactor itself receives nothing from the module.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeScheduleSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.silentmode.SilentModeScheduleSettingsInteractor;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory implements Factory<ISilentModeScheduleSettingsInteractor> {
    public final ProfileModule module;
    public final Provider<ISilentModeSettingsRepository> silentModeSettingsRepositoryProvider;

    public ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory(
            ProfileModule module,
            Provider<ISilentModeSettingsRepository> silentModeSettingsRepositoryProvider) {
        this.module = module;
        this.silentModeSettingsRepositoryProvider = silentModeSettingsRepositoryProvider;
    }

    @Override
    public ISilentModeScheduleSettingsInteractor get() {
        ISilentModeSettingsRepository silentModeSettingsRepository = silentModeSettingsRepositoryProvider.get();
        // Logging happens after the repository is obtained and before the interactor is built, so
        // each returned instance matches one trace line.
        module.logger.log("[ProfileModule.provideSilentModeScheduleSettingsInteractor]");
        return new SilentModeScheduleSettingsInteractor(silentModeSettingsRepository);
    }
}
