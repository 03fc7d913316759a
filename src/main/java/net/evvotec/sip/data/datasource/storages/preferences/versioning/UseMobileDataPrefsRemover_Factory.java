/*
 * Dagger Factory for UseMobileDataPrefsRemover that combines a Context and an
 * IPrefGroupNamesProvider obtained from providers.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseMobileDataPrefsRemover_Factory implements Factory<UseMobileDataPrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Storing the providers rather than their values means building the factory costs nothing and
   * both lookups wait until get().
   */
  public UseMobileDataPrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final UseMobileDataPrefsRemover get() {
    // A fresh remover is constructed on each call, from new get() calls on both providers.
    return new UseMobileDataPrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
