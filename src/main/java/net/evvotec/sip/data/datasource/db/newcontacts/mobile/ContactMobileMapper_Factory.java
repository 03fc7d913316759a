/*
 * Dagger factory that builds a ContactMobileMapper around an IPhoneParser supplied by its
 * provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactMobileMapper_Factory implements Factory<ContactMobileMapper> {
  public final Provider<IPhoneParser> parserProvider;

  public ContactMobileMapper_Factory(Provider<IPhoneParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public ContactMobileMapper get() {
    // A new mapper is created on each call; only the parser's binding decides whether mappers
    // share one parser.
    return new ContactMobileMapper(parserProvider.get());
  }
}
