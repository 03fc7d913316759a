/*
 * Supplies IAppRatingInteractor to the Dagger graph. Each get call pulls a repository from the
 * held provider and wraps it in a new AppRatingInteractor, so this factory caches nothing itself.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.apprating.AppRatingInteractor;
import net.evvotec.sip.domain.interactors.apprating.IAppRatingInteractor;
import net.evvotec.sip.domain.repository.apprating.IAppRatingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideAppRatingInteractorFactory implements Factory<IAppRatingInteractor> {
    public final Provider<IAppRatingRepository> repositoryProvider;

    public MainModule_ProvideAppRatingInteractorFactory(MainModule module, Provider<IAppRatingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public IAppRatingInteractor get() {
        // The repository is resolved here rather than in the constructor, so the binding behind
        // the provider is asked for an instance only when an interactor is created.
        return new AppRatingInteractor(repositoryProvider.get());
    }
}
