/*
 * Builds FavoritesAndPPNsRepoDelegate instances for Dagger from the favorites and PPNs data
 * source, the phone-book favorites storage factory, a favorites mapper, a favorites wrapper and a
 * mobile contact mapper. All five are resolved only when get() runs.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage_Factory;
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper;
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsMapper;
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper;
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class FavoritesAndPPNsRepoDelegate_Factory implements Factory<FavoritesAndPPNsRepoDelegate> {
  public final Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider;

  // Typed as the concrete storage factory rather than a Provider, but get() calls it the same way
  // as the other four.
  public final AndroidPhoneBookFavoritesAndPPNsStorage_Factory storageProvider;

  public final Provider<ContactFavoritesAndPPNsMapper> mapperProvider;

  public final Provider<FavoritesPPNsWrapper> wrapperProvider;

  public final Provider<ContactMobileMapper> contactMobileMapperProvider;

  public FavoritesAndPPNsRepoDelegate_Factory(
      Provider<IContactFavoritesAndPPNsDataSource> favoritesDataSourceProvider,
      AndroidPhoneBookFavoritesAndPPNsStorage_Factory storageProvider,
      Provider<ContactFavoritesAndPPNsMapper> mapperProvider,
      Provider<FavoritesPPNsWrapper> wrapperProvider,
      Provider<ContactMobileMapper> contactMobileMapperProvider) {
    this.favoritesDataSourceProvider = favoritesDataSourceProvider;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
    this.wrapperProvider = wrapperProvider;
    this.contactMobileMapperProvider = contactMobileMapperProvider;
  }

  @Override
  public FavoritesAndPPNsRepoDelegate get() {
    // Each call resolves all five in constructor order and returns a new delegate; an exception
    // from any of them stops the build.
    return new FavoritesAndPPNsRepoDelegate(favoritesDataSourceProvider.get(), storageProvider.get(), mapperProvider.get(), wrapperProvider.get(), contactMobileMapperProvider.get());
  }
}
