/*
 * Supplies an ICountryCodeChangeInteractor, implemented by CountryCodeChangeInteractor, from an
 * Android Context and a country code repository. Both are taken from providers at call time, not
 * when the factory is built.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.contactsearch.CountryCodeChangeInteractor;
import net.evvotec.sip.domain.interactors.contactsearch.ICountryCodeChangeInteractor;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory implements Factory<ICountryCodeChangeInteractor> {
  public final Provider<Context> contextProvider;

  public final Provider<ICountryCodeRepository> repositoryProvider;

  public ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory(
      ContactsLoaderModule module, Provider<Context> contextProvider,
      Provider<ICountryCodeRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ICountryCodeChangeInteractor get() {
    // The Context is resolved first, then the repository. A new interactor is built per call, so
    // any state it holds is not shared across calls made through this factory.
    return new CountryCodeChangeInteractor(contextProvider.get(), repositoryProvider.get());
  }
}
