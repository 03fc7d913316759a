/*
 * Dagger Factory that creates NavigationPrefsRemover objects on demand from a Context provider and
 * an IPrefGroupNamesProvider.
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
public final class NavigationPrefsRemover_Factory implements Factory<NavigationPrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * The providers are kept unresolved, so building this factory does not touch the Context or the
   * name provider.
   */
  public NavigationPrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final NavigationPrefsRemover get() {
    // Resolves the Context first and then the name provider, and passes both to a new remover on
    // every call.
    return new NavigationPrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
