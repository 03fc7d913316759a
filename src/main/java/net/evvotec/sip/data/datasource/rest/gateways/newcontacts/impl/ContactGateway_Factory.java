/*
 * Dagger factory that builds a ContactGateway from six API providers. The constructor or create
 * only stores the providers. Each get call asks every provider for an instance and passes the six
 * to newInstance, which calls the ContactGateway constructor in a fixed argument order. Whether an
 * API object is shared or fresh depends on how each provider is bound.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi;
import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi;
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsVoiceApi;
import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi;
import net.evvotec.sip.data.datasource.rest.apis.api.HuntGroupApi;
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi;


/**
 * Neither metadata annotation carries a value, so no scope and no qualifiers are recorded here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactGateway_Factory implements Factory<ContactGateway> {
  private final Provider<ContactsStorageApi> contactsStorageApiProvider;

  private final Provider<FavoritesApi> favoritesApiProvider;

  private final Provider<ContactsVoiceApi> contactsVoiceApiProvider;

  private final Provider<CallSpamReportingApi> spamReportingApiProvider;

  private final Provider<ActiveDirectoryContactsApi> activeDirectoryApiProvider;

  private final Provider<HuntGroupApi> huntGroupApiProvider;

  /**
   * The providers are only stored; nothing is requested from them until get runs.
   */
  public ContactGateway_Factory(Provider<ContactsStorageApi> contactsStorageApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<ContactsVoiceApi> contactsVoiceApiProvider, Provider<CallSpamReportingApi> spamReportingApiProvider, Provider<ActiveDirectoryContactsApi> activeDirectoryApiProvider, Provider<HuntGroupApi> huntGroupApiProvider) {
    this.contactsStorageApiProvider = contactsStorageApiProvider;
    this.favoritesApiProvider = favoritesApiProvider;
    this.contactsVoiceApiProvider = contactsVoiceApiProvider;
    this.spamReportingApiProvider = spamReportingApiProvider;
    this.activeDirectoryApiProvider = activeDirectoryApiProvider;
    this.huntGroupApiProvider = huntGroupApiProvider;
  }

  @Override
  public ContactGateway get() {
    // The six provider calls run left to right, the storage API first and the hunt group API last,
    // and each get builds a new ContactGateway.
    return newInstance(contactsStorageApiProvider.get(), favoritesApiProvider.get(), contactsVoiceApiProvider.get(), spamReportingApiProvider.get(), activeDirectoryApiProvider.get(), huntGroupApiProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor.
   */
  public static ContactGateway_Factory create(Provider<ContactsStorageApi> contactsStorageApiProvider, Provider<FavoritesApi> favoritesApiProvider, Provider<ContactsVoiceApi> contactsVoiceApiProvider, Provider<CallSpamReportingApi> spamReportingApiProvider, Provider<ActiveDirectoryContactsApi> activeDirectoryApiProvider, Provider<HuntGroupApi> huntGroupApiProvider) {
    return new ContactGateway_Factory(contactsStorageApiProvider, favoritesApiProvider, contactsVoiceApiProvider, spamReportingApiProvider, activeDirectoryApiProvider, huntGroupApiProvider);
  }

  /**
   * Builds from ready instances without providers; the argument order must match the
   * ContactGateway constructor.
   */
  public static ContactGateway newInstance(ContactsStorageApi contactsStorageApi, FavoritesApi favoritesApi, ContactsVoiceApi contactsVoiceApi, CallSpamReportingApi spamReportingApi, ActiveDirectoryContactsApi activeDirectoryApi, HuntGroupApi huntGroupApi) {
    return new ContactGateway(contactsStorageApi, favoritesApi, contactsVoiceApi, spamReportingApi, activeDirectoryApi, huntGroupApi);
  }
}
