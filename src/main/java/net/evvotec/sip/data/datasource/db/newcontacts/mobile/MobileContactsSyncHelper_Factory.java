/*
 * Builds MobileContactsSyncHelper objects for Dagger. It takes a Context, a reader and a writer
 * from providers. MobileContactsSyncTask later reaches that same reader and writer through the
 * helper's getReader() and getWriter().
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
public final class MobileContactsSyncHelper_Factory implements Factory<MobileContactsSyncHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<AndroidPhoneBookReader> readerProvider;

  public final Provider<AndroidPhoneBookWriter> writerProvider;

  public MobileContactsSyncHelper_Factory(Provider<Context> contextProvider,
      Provider<AndroidPhoneBookReader> readerProvider,
      Provider<AndroidPhoneBookWriter> writerProvider) {
    this.contextProvider = contextProvider;
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  @Override
  public MobileContactsSyncHelper get() {
    // Each call fetches all three dependencies and wraps them in a new helper, passing them in the
    // order context, reader, writer.
    return new MobileContactsSyncHelper(contextProvider.get(), readerProvider.get(), writerProvider.get());
  }
}
