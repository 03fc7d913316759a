/*
 * Builds ContactPersonalRepoDelegate instances for Dagger from five providers: the personal
 * contact data source, the contact gateway, the favorites and PPNs data source, a personal contact
 * mapper and a phone parser. The providers are resolved only inside get().
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper;
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway;
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource;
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
public final class ContactPersonalRepoDelegate_Factory implements Factory<ContactPersonalRepoDelegate> {
  public final Provider<ContactPersonalDataSource> personalDataSourceProvider;

  public final Provider<IContactGateway> gatewayProvider;

  public final Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider;

  public final Provider<ContactPersonalMapper> mapperProvider;

  public final Provider<IPhoneParser> parserProvider;

  // Only stores the providers, so building the factory does not create any dependency.
  public ContactPersonalRepoDelegate_Factory(
      Provider<ContactPersonalDataSource> personalDataSourceProvider,
      Provider<IContactGateway> gatewayProvider,
      Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider,
      Provider<ContactPersonalMapper> mapperProvider, Provider<IPhoneParser> parserProvider) {
    this.personalDataSourceProvider = personalDataSourceProvider;
    this.gatewayProvider = gatewayProvider;
    this.favoritesDataSourceProvider = favoritesDataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactPersonalRepoDelegate get() {
    // Resolves the five providers in constructor order and returns a new delegate on every call;
    // if any provider throws, no delegate is built.
    return new ContactPersonalRepoDelegate(personalDataSourceProvider.get(), gatewayProvider.get(), favoritesDataSourceProvider.get(), mapperProvider.get(), parserProvider.get());
  }
}
