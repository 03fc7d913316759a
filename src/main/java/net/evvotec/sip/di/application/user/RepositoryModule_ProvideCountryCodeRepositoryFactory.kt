/*
 * Builds a country code repository on each get() call from three sources. These are the processed
 * country code preferences, the user configuration storage and the country code changes provider.
 * Each is read from its own provider just before construction. The repository is handed out only
 * as ICountryCodeRepository, so callers depend on the interface rather than on
 * CountryCodeRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.ICountryCodeChangesProvider
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.datasource.storages.preferences.IProcessedCountryCodePrefs
import net.evvotec.sip.data.repository.configuration.CountryCodeRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideCountryCodeRepositoryFactory(
  @Suppress("UNUSED_PARAMETER")
  module: RepositoryModule,
  @JvmField val processedCountryCodePrefsProvider: Provider<IProcessedCountryCodePrefs>,
  @JvmField val userConfigurationStorageProvider: Provider<IUserConfigurationStorage>,
  @JvmField val countryCodeChangesProviderProvider: Provider<ICountryCodeChangesProvider>
) : Factory<ICountryCodeRepository> {
  public override fun `get`(): ICountryCodeRepository {
    val processedCountryCodePrefs: IProcessedCountryCodePrefs = processedCountryCodePrefsProvider.get()
    val userConfigurationStorage: IUserConfigurationStorage = userConfigurationStorageProvider.get()
    val countryCodeChangesProvider: ICountryCodeChangesProvider = countryCodeChangesProviderProvider.get()
    // The constructor takes the three dependencies in the order prefs, configuration storage,
    // changes provider. This call must keep that order, since the arguments are passed
    // positionally.
    return CountryCodeRepository(processedCountryCodePrefs, userConfigurationStorage,
        countryCodeChangesProvider)
  }
}
