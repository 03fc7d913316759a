/*
 * Dagger factory that creates a ContactPersonalMapper with the IPhoneParser supplied by its
 * provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactPersonalMapper_Factory implements Factory<ContactPersonalMapper> {
  public final Provider<IPhoneParser> parserProvider;

  public ContactPersonalMapper_Factory(Provider<IPhoneParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactPersonalMapper get() {
    // No caching happens here, so every get() produces a separate mapper instance.
    return new ContactPersonalMapper(parserProvider.get());
  }
}
