/*
 * Assembles a SilentModeSettingsInteractor from three repositories: silent-mode settings, hunt
 * groups and app administration. On each get() call the three providers are read in that fixed
 * order. A trace line naming ProfileModule.provideSilentModeSettingsInteractor is then written
 * through the module's logger, and a new interactor receives the repositories in the same order.
 * Nothing is cached, so each call yields a separate instance.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.silentmode.SilentModeSettingsInteractor;
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository;
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideSilentModeSettingsInteractorFactory implements Factory<ISilentModeSettingsInteractor> {
    /**
     * Read in get() only to reach its logger field.
     */
    public final ProfileModule module;
    public final Provider<ISilentModeSettingsRepository> silentModeSettingsRepositoryProvider;
    public final Provider<IHuntGroupsRepository> huntGroupsRepositoryProvider;
    public final Provider<IAppAdministrationRepository> appAdministrationRepositoryProvider;

    public ProfileModule_ProvideSilentModeSettingsInteractorFactory(ProfileModule module,
                                                                    Provider<ISilentModeSettingsRepository> silentModeSettingsRepositoryProvider,
                                                                    Provider<IHuntGroupsRepository> huntGroupsRepositoryProvider,
                                                                    Provider<IAppAdministrationRepository> appAdministrationRepositoryProvider) {
        this.module = module;
        this.silentModeSettingsRepositoryProvider = silentModeSettingsRepositoryProvider;
        this.huntGroupsRepositoryProvider = huntGroupsRepositoryProvider;
        this.appAdministrationRepositoryProvider = appAdministrationRepositoryProvider;
    }

    @Override
    public ISilentModeSettingsInteractor get() {
        // Providers are resolved in constructor-argument order. If one throws, the later providers
        // are not called and no log line is written.
        ISilentModeSettingsRepository silentModeSettingsRepository = silentModeSettingsRepositoryProvider.get();
        IHuntGroupsRepository huntGroupsRepository = huntGroupsRepositoryProvider.get();
        IAppAdministrationRepository appAdministrationRepository = appAdministrationRepositoryProvider.get();
        module.logger.log("[ProfileModule.provideSilentModeSettingsInteractor]");
        // Argument order matches the order the providers were read: silent-mode repository, then
        // hunt groups, then administration.
        return new SilentModeSettingsInteractor(silentModeSettingsRepository, huntGroupsRepository, appAdministrationRepository);
    }
}
