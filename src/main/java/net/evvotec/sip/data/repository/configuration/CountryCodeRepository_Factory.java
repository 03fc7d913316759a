/*
 * Builds CountryCodeRepository instances for Dagger from the processed-country-code preferences,
 * the user configuration storage and a source of country-code changes. The three providers are
 * fixed at construction and read only when get() runs.
 */
package net.evvotec.sip.data.repository.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ICountryCodeChangesProvider;
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage;
import net.evvotec.sip.data.datasource.storages.preferences.IProcessedCountryCodePrefs;

/**
 * Dagger factory type for CountryCodeRepository. It resolves its three providers on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class CountryCodeRepository_Factory implements Factory<CountryCodeRepository> {
  public final Provider<IProcessedCountryCodePrefs> processedCountryCodePrefsProvider;
  public final Provider<IUserConfigurationStorage> userConfigurationStorageProvider;
  public final Provider<ICountryCodeChangesProvider> countryCodeChangesProvider;

  // Only stores the providers, so construction never calls any of them.
  public CountryCodeRepository_Factory(Provider<IProcessedCountryCodePrefs> processedCountryCodePrefsProvider,
      Provider<IUserConfigurationStorage> userConfigurationStorageProvider,
      Provider<ICountryCodeChangesProvider> countryCodeChangesProvider) {
    this.processedCountryCodePrefsProvider = processedCountryCodePrefsProvider;
    this.userConfigurationStorageProvider = userConfigurationStorageProvider;
    this.countryCodeChangesProvider = countryCodeChangesProvider;
  }

  @Override
  public CountryCodeRepository get() {
    // Arguments follow the constructor's order: preferences, then user configuration storage, then
    // change provider. Each call returns a new repository. Whether the three dependencies are
    // shared between calls depends on how their providers were bound.
    return new CountryCodeRepository(this.processedCountryCodePrefsProvider.get(), this.userConfigurationStorageProvider.get(),
        this.countryCodeChangesProvider.get());
  }
}
