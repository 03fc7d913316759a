/*
 * Dagger factory for AndroidPhoneBookStorage, which needs a Context and an IPhoneParser taken from
 * the two providers held here.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidPhoneBookStorage_Factory implements Factory<AndroidPhoneBookStorage> {
  public final Provider<Context> contextProvider;

  public final Provider<IPhoneParser> parserProvider;

  public AndroidPhoneBookStorage_Factory(Provider<Context> contextProvider,
      Provider<IPhoneParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public AndroidPhoneBookStorage get() {
    // The argument order must match the storage constructor, with Context first and parser second.
    // Both values are fetched afresh on each call, so a new storage object results every time.
    return new AndroidPhoneBookStorage(contextProvider.get(), parserProvider.get());
  }
}
