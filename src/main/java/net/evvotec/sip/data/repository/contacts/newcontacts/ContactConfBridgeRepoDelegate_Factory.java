/*
 * Builds ContactConfBridgeRepoDelegate instances for Dagger from five providers: the
 * conference-bridge data source, the contact gateway, the favorites and PPNs data source, a
 * conference-bridge mapper and a phone parser. Nothing is resolved until get() runs.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper;
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway;
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource;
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
public final class ContactConfBridgeRepoDelegate_Factory implements Factory<ContactConfBridgeRepoDelegate> {
  public final Provider<ContactConfBridgeDataSource> confBridgeDataSourceProvider;

  public final Provider<IContactGateway> gatewayProvider;

  public final Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider;

  public final Provider<ContactConfBridgeMapper> mapperProvider;

  public final Provider<IPhoneParser> parserProvider;

  // Only stores the providers, so no dependency is created while the factory itself is built.
  public ContactConfBridgeRepoDelegate_Factory(
      Provider<ContactConfBridgeDataSource> confBridgeDataSourceProvider,
      Provider<IContactGateway> gatewayProvider,
      Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider,
      Provider<ContactConfBridgeMapper> mapperProvider, Provider<IPhoneParser> parserProvider) {
    this.confBridgeDataSourceProvider = confBridgeDataSourceProvider;
    this.gatewayProvider = gatewayProvider;
    this.favoritesDataSourceProvider = favoritesDataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactConfBridgeRepoDelegate get() {
    // Resolves the five providers in the constructor's parameter order and returns a new delegate
    // per call; whether the dependencies are shared depends on how each provider was bound.
    return new ContactConfBridgeRepoDelegate(confBridgeDataSourceProvider.get(), gatewayProvider.get(), favoritesDataSourceProvider.get(), mapperProvider.get(), parserProvider.get());
  }
}
