/*
 * Factory that builds an FmFmRulesListInteractor from the FmFm settings repository, the app config
 * repository and a rule name assigner, logging through the profile module each time. Its
 * dependencies and steps match those of the FmFm settings factory; only the interactor type
 * differs.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleNameAssigner;
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRulesListInteractor;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRulesListInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideFmFmRulesListInteractorFactory implements Factory<IFmFmRulesListInteractor> {
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    public final Provider<FmFmRuleNameAssigner> fmFmRuleNameAssignerProvider;
    public final Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider;
    public final ProfileModule module;

    /**
     * Constructor order is settings repository, app config, name assigner, while the fields are
     * declared alphabetically; get() follows the constructor order.
     */
    public ProfileModule_ProvideFmFmRulesListInteractorFactory(ProfileModule profileModule, Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<FmFmRuleNameAssigner> fmFmRuleNameAssignerProvider) {
        this.module = profileModule;
        this.fmFmSettingsRepositoryProvider = fmFmSettingsRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.fmFmRuleNameAssignerProvider = fmFmRuleNameAssignerProvider;
    }

    @Override
    public IFmFmRulesListInteractor get() {
        // All three providers are called left to right before the debug line. One that throws
        // stops the rest, and no log line is written.
        IFmFmSettingsRepository fmFmSettingsRepository = this.fmFmSettingsRepositoryProvider.get();
        IAppConfigRepository appConfigRepository = this.appConfigRepositoryProvider.get();
        FmFmRuleNameAssigner fmFmRuleNameAssigner = this.fmFmRuleNameAssignerProvider.get();
        this.module.logger.debug("[ProfileModule.provideFmFmRulesListInteractor]");
        // Each call builds a separate interactor, so any state an interactor holds is not shared
        // between two results of get().
        return new FmFmRulesListInteractor(fmFmSettingsRepository, appConfigRepository, fmFmRuleNameAssigner);
    }
}
