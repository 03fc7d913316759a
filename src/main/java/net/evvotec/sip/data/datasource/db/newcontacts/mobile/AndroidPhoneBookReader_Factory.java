/*
 * Dagger factory that builds an AndroidPhoneBookReader from whatever Context its provider returns.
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
public final class AndroidPhoneBookReader_Factory implements Factory<AndroidPhoneBookReader> {
  public final Provider<Context> contextProvider;

  public AndroidPhoneBookReader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidPhoneBookReader get() {
    // A new reader is constructed on every call; the factory keeps no cached copy.
    return new AndroidPhoneBookReader(contextProvider.get());
  }
}
