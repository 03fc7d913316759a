/*
 * Dagger Factory that turns a Context provider and an IPrefGroupNamesProvider into a
 * SilentModeObsoletePrefsRemover each time get() is invoked.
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
public final class SilentModeObsoletePrefsRemover_Factory implements Factory<SilentModeObsoletePrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * The providers are stored unresolved; nothing is read from them before get().
   */
  public SilentModeObsoletePrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final SilentModeObsoletePrefsRemover get() {
    // Each call yields a distinct remover, built from whatever the two providers return at that
    // moment.
    return new SilentModeObsoletePrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
