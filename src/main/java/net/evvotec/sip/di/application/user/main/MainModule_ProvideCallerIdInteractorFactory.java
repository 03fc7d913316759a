/*
 * Supplies ICallerIdInteractor to the Dagger graph by building a new CallerIdInteractor around a
 * caller ID repository taken from its provider on each get call.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.settings.CallerIdInteractor;
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor;
import net.evvotec.sip.domain.repository.settings.ICallerIdRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideCallerIdInteractorFactory implements Factory<ICallerIdInteractor> {
    public final MainModule module;
    public final Provider<ICallerIdRepository> repositoryProvider;

    public MainModule_ProvideCallerIdInteractorFactory(MainModule module,
            Provider<ICallerIdRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ICallerIdInteractor get() {
        // The provider is read inside get, so a failure while building the repository surfaces
        // from this call rather than from the factory's constructor.
        return new CallerIdInteractor(repositoryProvider.get());
    }
}
