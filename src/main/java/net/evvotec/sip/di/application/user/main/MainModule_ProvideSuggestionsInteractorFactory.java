/*
 * Supplies ISuggestionsInteractor by wrapping a suggestions repository from its provider in a new
 * SuggestionsInteractor on each get call.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.suggestions.ISuggestionsInteractor;
import net.evvotec.sip.domain.interactors.suggestions.SuggestionsInteractor;
import net.evvotec.sip.domain.repository.suggestions.ISuggestionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideSuggestionsInteractorFactory implements Factory<ISuggestionsInteractor> {
    public final Provider<ISuggestionsRepository> repositoryProvider;

    public MainModule_ProvideSuggestionsInteractorFactory(MainModule module,
            Provider<ISuggestionsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ISuggestionsInteractor get() {
        // Whether interactors share a repository depends on the binding behind the provider, not
        // on this factory, which asks that provider once per interactor.
        return new SuggestionsInteractor(repositoryProvider.get());
    }
}
