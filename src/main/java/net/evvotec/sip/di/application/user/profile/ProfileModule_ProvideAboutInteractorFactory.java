/*
 * Factory that builds an AboutInteractor from an about repository and a features repository, each
 * read from its provider when get() runs.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.about.AboutInteractor;
import net.evvotec.sip.domain.interactors.about.IAboutInteractor;
import net.evvotec.sip.domain.repository.about.IAboutRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideAboutInteractorFactory implements Factory<IAboutInteractor> {
    public final Provider<IAboutRepository> aboutRepositoryProvider;
    public final Provider<IFeaturesRepository> featuresRepositoryProvider;

    /**
     * The providers are stored and not called here, so the repositories need not be buildable
     * until get() is first called.
     */
    public ProfileModule_ProvideAboutInteractorFactory(ProfileModule profileModule, Provider<IAboutRepository> aboutRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider) {
        this.aboutRepositoryProvider = aboutRepositoryProvider;
        this.featuresRepositoryProvider = featuresRepositoryProvider;
    }

    @Override
    public IAboutInteractor get() {
        // Each call returns a new AboutInteractor, with the about repository first and the
        // features repository second. Whether two calls share repositories depends on those
        // providers.
        return new AboutInteractor(this.aboutRepositoryProvider.get(), this.featuresRepositoryProvider.get());
    }
}
