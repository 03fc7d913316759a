/*
 * Builds AdviserAndWearAppPrefsRemover instances for Dagger from three providers: an Android
 * Context, an IPrefGroupNamesProvider and an IObsoletePrefGroupNamesProvider. The constructor only
 * keeps the providers, so no dependency is resolved until get() runs.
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
public final class AdviserAndWearAppPrefsRemover_Factory implements Factory<AdviserAndWearAppPrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  public final Provider<IObsoletePrefGroupNamesProvider> obsoletePrefGroupNamesProvider;

  public AdviserAndWearAppPrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider,
      Provider<IObsoletePrefGroupNamesProvider> obsoletePrefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
    this.obsoletePrefGroupNamesProvider = obsoletePrefGroupNamesProvider;
  }

  @Override
  public final AdviserAndWearAppPrefsRemover get() {
    // Each call asks all three providers again and returns a new remover, in the argument order
    // the remover's constructor takes; reordering those parameters needs the same change here.
    return new AdviserAndWearAppPrefsRemover(contextProvider.get(), prefGroupNamesProvider.get(), obsoletePrefGroupNamesProvider.get());
  }
}
