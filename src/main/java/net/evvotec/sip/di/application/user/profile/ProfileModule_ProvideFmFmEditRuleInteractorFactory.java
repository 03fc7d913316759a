/*
 * Factory that builds an FmFmEditRuleInteractor from the FmFm settings repository, a rule contacts
 * provider and a rule validator. It logs through the profile module once all three are in hand.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmEditRuleInteractor;
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleContactsProvider;
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleValidator;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmEditRuleInteractor;
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideFmFmEditRuleInteractorFactory implements Factory<IFmFmEditRuleInteractor> {
    /**
     * A Provider of FmFmRuleContactsProvider, a class whose own name ends in Provider. get()
     * unwraps this one level and hands the interactor the FmFmRuleContactsProvider object itself.
     */
    public final Provider<FmFmRuleContactsProvider> fmFmRuleContactsProvider;
    public final Provider<FmFmRuleValidator> fmFmRuleValidatorProvider;
    public final Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider;
    public final ProfileModule module;

    /**
     * Parameters arrive as settings repository, contacts provider, validator, the same order in
     * which get() resolves and passes them.
     */
    public ProfileModule_ProvideFmFmEditRuleInteractorFactory(ProfileModule profileModule, Provider<IFmFmSettingsRepository> fmFmSettingsRepositoryProvider, Provider<FmFmRuleContactsProvider> fmFmRuleContactsProvider, Provider<FmFmRuleValidator> fmFmRuleValidatorProvider) {
        this.module = profileModule;
        this.fmFmSettingsRepositoryProvider = fmFmSettingsRepositoryProvider;
        this.fmFmRuleContactsProvider = fmFmRuleContactsProvider;
        this.fmFmRuleValidatorProvider = fmFmRuleValidatorProvider;
    }

    @Override
    public IFmFmEditRuleInteractor get() {
        // Resolution runs top to bottom before the log line. If any provider throws, the later
        // ones are not called and nothing is logged.
        IFmFmSettingsRepository fmFmSettingsRepository = this.fmFmSettingsRepositoryProvider.get();
        FmFmRuleContactsProvider ruleContactsProvider = this.fmFmRuleContactsProvider.get();
        FmFmRuleValidator ruleValidator = this.fmFmRuleValidatorProvider.get();
        this.module.logger.debug("[ProfileModule.provideFmFmEditRuleInteractor]");
        // Each call yields a new interactor. Whether two interactors share a validator or
        // repository depends on the bindings behind the providers.
        return new FmFmEditRuleInteractor(fmFmSettingsRepository, ruleContactsProvider, ruleValidator);
    }
}
