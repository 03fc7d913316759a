package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactRepository_Factory implements Factory<ContactRepository> {
  private final Provider<ContactAppDatabase> databaseProvider;

  private final Provider<ContactMobileRepoDelegate> mobileDelegateProvider;

  private final Provider<ContactPersonalRepoDelegate> personalDelegateProvider;

  private final Provider<ContactADRepoDelegate> adDelegateProvider;

  private final Provider<ContactConfBridgeRepoDelegate> confBridgeDelegateProvider;

  private final Provider<CurrentUserRepoDelegate> currentUserDelegateProvider;

  private final Provider<FavoritesAndPPNsRepoDelegate> favoritesDelegateProvider;

  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<CurrentUserJidProvider> currentUserJidProviderProvider;

  private final Provider<UserProfileDataProvider> userProfileDataProviderProvider;

  public ContactRepository_Factory(Provider<ContactAppDatabase> databaseProvider, Provider<ContactMobileRepoDelegate> mobileDelegateProvider, Provider<ContactPersonalRepoDelegate> personalDelegateProvider, Provider<ContactADRepoDelegate> adDelegateProvider, Provider<ContactConfBridgeRepoDelegate> confBridgeDelegateProvider, Provider<CurrentUserRepoDelegate> currentUserDelegateProvider, Provider<FavoritesAndPPNsRepoDelegate> favoritesDelegateProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<CurrentUserJidProvider> currentUserJidProviderProvider, Provider<UserProfileDataProvider> userProfileDataProviderProvider) {
    this.databaseProvider = databaseProvider;
    this.mobileDelegateProvider = mobileDelegateProvider;
    this.personalDelegateProvider = personalDelegateProvider;
    this.adDelegateProvider = adDelegateProvider;
    this.confBridgeDelegateProvider = confBridgeDelegateProvider;
    this.currentUserDelegateProvider = currentUserDelegateProvider;
    this.favoritesDelegateProvider = favoritesDelegateProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.currentUserJidProviderProvider = currentUserJidProviderProvider;
    this.userProfileDataProviderProvider = userProfileDataProviderProvider;
  }

  @Override
  public ContactRepository get() {
    return newInstance(databaseProvider.get(), mobileDelegateProvider.get(), personalDelegateProvider.get(), adDelegateProvider.get(), confBridgeDelegateProvider.get(), currentUserDelegateProvider.get(), favoritesDelegateProvider.get(), globalStorageProvider.get(), currentUserJidProviderProvider.get(), userProfileDataProviderProvider.get());
  }

  public static ContactRepository_Factory create(Provider<ContactAppDatabase> databaseProvider, Provider<ContactMobileRepoDelegate> mobileDelegateProvider, Provider<ContactPersonalRepoDelegate> personalDelegateProvider, Provider<ContactADRepoDelegate> adDelegateProvider, Provider<ContactConfBridgeRepoDelegate> confBridgeDelegateProvider, Provider<CurrentUserRepoDelegate> currentUserDelegateProvider, Provider<FavoritesAndPPNsRepoDelegate> favoritesDelegateProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<CurrentUserJidProvider> currentUserJidProviderProvider, Provider<UserProfileDataProvider> userProfileDataProviderProvider) {
    return new ContactRepository_Factory(databaseProvider, mobileDelegateProvider, personalDelegateProvider, adDelegateProvider, confBridgeDelegateProvider, currentUserDelegateProvider, favoritesDelegateProvider, globalStorageProvider, currentUserJidProviderProvider, userProfileDataProviderProvider);
  }

  public static ContactRepository newInstance(ContactAppDatabase database, ContactMobileRepoDelegate mobileDelegate, ContactPersonalRepoDelegate personalDelegate, ContactADRepoDelegate adDelegate, ContactConfBridgeRepoDelegate confBridgeDelegate, CurrentUserRepoDelegate currentUserDelegate, FavoritesAndPPNsRepoDelegate favoritesDelegate, IGlobalStorage globalStorage, CurrentUserJidProvider currentUserJidProvider, UserProfileDataProvider userProfileDataProvider) {
    return new ContactRepository(database, mobileDelegate, personalDelegate, adDelegate, confBridgeDelegate, currentUserDelegate, favoritesDelegate, globalStorage, currentUserJidProvider, userProfileDataProvider);
  }
}
