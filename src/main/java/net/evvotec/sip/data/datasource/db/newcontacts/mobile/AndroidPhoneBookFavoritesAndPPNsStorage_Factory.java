/*
 * Supplies AndroidPhoneBookFavoritesAndPPNsStorage objects through Dagger. It takes a Context, an
 * AndroidPhoneBookReader and an AndroidPhoneBookWriter from three providers and passes them to the
 * storage constructor in that order.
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
public final class AndroidPhoneBookFavoritesAndPPNsStorage_Factory implements Factory<AndroidPhoneBookFavoritesAndPPNsStorage> {
  public final Provider<Context> contextProvider;

  public final Provider<AndroidPhoneBookReader> readerProvider;

  public final Provider<AndroidPhoneBookWriter> writerProvider;

  public AndroidPhoneBookFavoritesAndPPNsStorage_Factory(Provider<Context> contextProvider,
      Provider<AndroidPhoneBookReader> readerProvider,
      Provider<AndroidPhoneBookWriter> writerProvider) {
    this.contextProvider = contextProvider;
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  @Override
  public AndroidPhoneBookFavoritesAndPPNsStorage get() {
    // The providers are queried on each get() call, not when the factory is built, so the factory
    // holds no instances itself; whether callers share a reader or writer depends on how those
    // providers are bound.
    return new AndroidPhoneBookFavoritesAndPPNsStorage(contextProvider.get(), readerProvider.get(), writerProvider.get());
  }
}
