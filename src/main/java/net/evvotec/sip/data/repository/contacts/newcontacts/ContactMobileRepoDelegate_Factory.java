/*
 * Builds ContactMobileRepoDelegate instances for Dagger from the phone-book storage, a mobile
 * contact mapper and a phone parser, each resolved only when get() runs.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper;
import net.evvotec.sip.data.datasource.storages.contact.IAndroidPhoneBookStorage;
import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class ContactMobileRepoDelegate_Factory implements Factory<ContactMobileRepoDelegate> {
  public final Provider<IAndroidPhoneBookStorage> storageProvider;

  public final Provider<ContactMobileMapper> mapperProvider;

  public final Provider<IPhoneParser> parserProvider;

  // Only stores the providers; none of them is called here.
  public ContactMobileRepoDelegate_Factory(Provider<IAndroidPhoneBookStorage> storageProvider,
      Provider<ContactMobileMapper> mapperProvider, Provider<IPhoneParser> parserProvider) {
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactMobileRepoDelegate get() {
    // Each call resolves storage, mapper and parser in that order and returns a new delegate
    // around them.
    return new ContactMobileRepoDelegate(storageProvider.get(), mapperProvider.get(), parserProvider.get());
  }
}
