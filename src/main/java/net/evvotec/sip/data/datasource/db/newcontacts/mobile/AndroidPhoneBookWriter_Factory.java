/*
 * Dagger factory that builds an AndroidPhoneBookWriter from a Context and an
 * AndroidPhoneBookReader obtained through providers.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidPhoneBookWriter_Factory implements Factory<AndroidPhoneBookWriter> {
  public final Provider<Context> contextProvider;

  public final Provider<AndroidPhoneBookReader> readerProvider;

  public AndroidPhoneBookWriter_Factory(Provider<Context> contextProvider,
      Provider<AndroidPhoneBookReader> readerProvider) {
    this.contextProvider = contextProvider;
    this.readerProvider = readerProvider;
  }

  @Override
  public AndroidPhoneBookWriter get() {
    // The reader is fetched from its provider when get() runs, so the writer receives whatever
    // instance that binding hands out at that moment.
    return new AndroidPhoneBookWriter(contextProvider.get(), readerProvider.get());
  }
}
