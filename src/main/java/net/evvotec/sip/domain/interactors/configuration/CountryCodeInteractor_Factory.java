/*
 * Dagger factory that builds a CountryCodeInteractor whenever get() is called, taking its single
 * repository dependency from the injected provider.
 */
package net.evvotec.sip.domain.interactors.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CountryCodeInteractor_Factory implements Factory<CountryCodeInteractor> {
  public final Provider<ICountryCodeRepository> repositoryProvider;

  public CountryCodeInteractor_Factory(Provider<ICountryCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final CountryCodeInteractor get() {
    // Each call creates a new interactor; whether the repository instance is shared depends on how
    // its provider is bound.
    return new CountryCodeInteractor(repositoryProvider.get());
  }
}
