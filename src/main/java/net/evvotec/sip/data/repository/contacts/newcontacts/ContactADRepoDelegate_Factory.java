/*
 * Builds ContactADRepoDelegate instances for Dagger from five providers: the directory contact
 * data source, the contact gateway, the favorites and PPNs data source, a mapper and a phone
 * parser. The providers are kept as given and resolved only when get() runs.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper;
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway;
import net.evvotec.sip.data.datasource.storages.contact.IContactADDataSource;
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource;
import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class ContactADRepoDelegate_Factory implements Factory<ContactADRepoDelegate> {
  public final Provider<IContactADDataSource> contactDataSourceProvider;

  public final Provider<IContactGateway> gatewayProvider;

  public final Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider;

  public final Provider<ContactADMapper> mapperProvider;

  public final Provider<IPhoneParser> parserProvider;

  // Only stores the providers, so construction never calls any of them.
  public ContactADRepoDelegate_Factory(Provider<IContactADDataSource> contactDataSourceProvider,
      Provider<IContactGateway> gatewayProvider,
      Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider,
      Provider<ContactADMapper> mapperProvider, Provider<IPhoneParser> parserProvider) {
    this.contactDataSourceProvider = contactDataSourceProvider;
    this.gatewayProvider = gatewayProvider;
    this.favoritesDataSourceProvider = favoritesDataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactADRepoDelegate get() {
    // Each call resolves all five providers in constructor order and returns a new delegate; if
    // any provider throws, no delegate is built.
    return new ContactADRepoDelegate(contactDataSourceProvider.get(), gatewayProvider.get(), favoritesDataSourceProvider.get(), mapperProvider.get(), parserProvider.get());
  }
}
