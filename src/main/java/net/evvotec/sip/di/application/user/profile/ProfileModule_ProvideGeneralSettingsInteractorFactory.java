/*
 * Factory that builds a GeneralSettingsInteractor from the mobile contacts sync status repository
 * and logs each build through the profile module.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.GeneralSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.IGeneralSettingsInteractor;
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideGeneralSettingsInteractorFactory implements Factory<IGeneralSettingsInteractor> {
    public final Provider<IMobileContactsSyncStatusRepository> mobileContactsSyncStatusRepositoryProvider;
    /**
     * Used only for its logger. get() needs the module built first, which holds because the module
     * is passed into the constructor.
     */
    public final ProfileModule module;

    public ProfileModule_ProvideGeneralSettingsInteractorFactory(ProfileModule profileModule, Provider<IMobileContactsSyncStatusRepository> mobileContactsSyncStatusRepositoryProvider) {
        this.module = profileModule;
        this.mobileContactsSyncStatusRepositoryProvider = mobileContactsSyncStatusRepositoryProvider;
    }

    @Override
    public IGeneralSettingsInteractor get() {
        // The repository comes from its provider on each call, before the log line. A failed
        // lookup propagates from get() with no debug entry.
        IMobileContactsSyncStatusRepository mobileContactsSyncStatusRepository = this.mobileContactsSyncStatusRepositoryProvider.get();
        this.module.logger.debug("[ProfileModule.provideGeneralSettingsInteractor]");
        // Every call creates another interactor around the repository the provider returned.
        return new GeneralSettingsInteractor(mobileContactsSyncStatusRepository);
    }
}
