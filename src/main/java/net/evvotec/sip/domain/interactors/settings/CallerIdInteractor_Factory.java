/*
 * Dagger factory that builds a CallerIdInteractor over a caller-ID repository supplied by a single
 * Provider.
 */
package net.evvotec.sip.domain.interactors.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.ICallerIdRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdInteractor_Factory implements Factory<CallerIdInteractor> {
    public final Provider<ICallerIdRepository> repositoryProvider;

    public CallerIdInteractor_Factory(Provider<ICallerIdRepository> provider) {
        this.repositoryProvider = provider;
    }

    /**
     * Returns a new interactor on each call, reading the repository from the provider each time
     * instead of holding one.
     */
    @Override
    public final CallerIdInteractor get() {
        return new CallerIdInteractor(this.repositoryProvider.get());
    }
}
