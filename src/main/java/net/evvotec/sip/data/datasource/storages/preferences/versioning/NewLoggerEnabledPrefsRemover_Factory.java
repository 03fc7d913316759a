/*
 * Produces NewLoggerEnabledPrefsRemover instances for injection, each built from an Android
 * Context and an IPrefGroupNamesProvider obtained through providers.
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
public final class NewLoggerEnabledPrefsRemover_Factory implements Factory<NewLoggerEnabledPrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Keeps both providers as passed in; a null one is not rejected here and fails only when get()
   * dereferences it.
   */
  public NewLoggerEnabledPrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final NewLoggerEnabledPrefsRemover get() {
    // Returns a new remover each time; whether the Context or name provider is shared depends on
    // what those providers hand back.
    return new NewLoggerEnabledPrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
