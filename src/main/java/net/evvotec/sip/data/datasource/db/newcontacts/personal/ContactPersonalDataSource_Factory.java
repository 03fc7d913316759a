/*
 * Dagger factory that builds a ContactPersonalDataSource around the ContactPersonalDao its
 * provider yields.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactPersonalDataSource_Factory implements Factory<ContactPersonalDataSource> {
  public final Provider<ContactPersonalDao> daoProvider;

  public ContactPersonalDataSource_Factory(Provider<ContactPersonalDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ContactPersonalDataSource get() {
    // Each call asks the provider again and wraps the result in a new data source.
    return new ContactPersonalDataSource(daoProvider.get());
  }
}
