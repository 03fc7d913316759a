/*
 * Factory that builds an FmFmSettingsInteractor from the FmFm settings repository, the app config
 * repository and a rule name assigner, and logs through the profile module's shared logger. It
 * takes the same three providers as the rules list factory. Both interactors can therefore be
 * backed by the same repository and assigner objects when those bindings are scoped.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleNameAssigner;
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmSettingsInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideFmFmSettingsInteractorFactory implements Factory<IFmFmSettingsInteractor> {
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    public final Provider<FmFmRuleNameAssigner> fmFmRuleNameAssignerProvider;
    public final Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider;
    /**
     * Held only to reach logger. The module's constructor sets that field, so it is ready before
     * any get().
     */
    public final ProfileModule module;

    /**
     * Providers are stored untouched, and nothing is resolved until get(). This factory can
     * therefore be built before the repositories can be.
     */
    public ProfileModule_ProvideFmFmSettingsInteractorFactory(ProfileModule profileModule, Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<FmFmRuleNameAssigner> fmFmRuleNameAssignerProvider) {
        this.module = profileModule;
        this.fmFmSettingsRepositoryProvider = fmFmSettingsRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.fmFmRuleNameAssignerProvider = fmFmRuleNameAssignerProvider;
    }

    @Override
    public IFmFmSettingsInteractor get() {
        // Resolution order is settings repository, app config, name assigner, and the debug line
        // follows. The line therefore marks a successful lookup of all three.
        IFmFmSettingsRepository fmFmSettingsRepository = this.fmFmSettingsRepositoryProvider.get();
        IAppConfigRepository appConfigRepository = this.appConfigRepositoryProvider.get();
        FmFmRuleNameAssigner fmFmRuleNameAssigner = this.fmFmRuleNameAssignerProvider.get();
        this.module.logger.debug("[ProfileModule.provideFmFmSettingsInteractor]");
        // Returns a new interactor on each call, with arguments in the same order they were
        // resolved.
        return new FmFmSettingsInteractor(fmFmSettingsRepository, appConfigRepository, fmFmRuleNameAssigner);
    }
}
