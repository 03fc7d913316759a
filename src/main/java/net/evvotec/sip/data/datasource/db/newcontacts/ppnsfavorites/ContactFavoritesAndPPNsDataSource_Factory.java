/*
 * Supplies ContactFavoritesAndPPNsDataSource objects through Dagger. It combines a favorites DAO,
 * a PPNs DAO and a ContactFavoritesAndPPNsMapper, each taken from its own provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactFavoritesAndPPNsDataSource_Factory implements Factory<ContactFavoritesAndPPNsDataSource> {
  public final Provider<ContactFavoritesDao> favoritesDaoProvider;

  public final Provider<ContactPPNsDao> ppnsDaoProvider;

  public final Provider<ContactFavoritesAndPPNsMapper> mapperProvider;

  public ContactFavoritesAndPPNsDataSource_Factory(
      Provider<ContactFavoritesDao> favoritesDaoProvider, Provider<ContactPPNsDao> ppnsDaoProvider,
      Provider<ContactFavoritesAndPPNsMapper> mapperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.ppnsDaoProvider = ppnsDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactFavoritesAndPPNsDataSource get() {
    // The arguments are fetched on every call and passed in the order favorites DAO, PPNs DAO,
    // mapper. This matches the data source constructor.
    return new ContactFavoritesAndPPNsDataSource(favoritesDaoProvider.get(), ppnsDaoProvider.get(), mapperProvider.get());
  }
}
