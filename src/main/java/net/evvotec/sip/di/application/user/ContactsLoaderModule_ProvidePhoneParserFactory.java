/*
 * Supplies an IPhoneParser backed by PhoneParser, whose only dependency is the country code
 * repository. That repository is read from its provider when get runs.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.model.contact.PhoneParser;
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
public final class ContactsLoaderModule_ProvidePhoneParserFactory implements Factory<IPhoneParser> {
  public final Provider<ICountryCodeRepository> repositoryProvider;

  public ContactsLoaderModule_ProvidePhoneParserFactory(ContactsLoaderModule module,
      Provider<ICountryCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IPhoneParser get() {
    // Every call resolves the repository again and returns a new PhoneParser.
    return new PhoneParser(repositoryProvider.get());
  }
}
