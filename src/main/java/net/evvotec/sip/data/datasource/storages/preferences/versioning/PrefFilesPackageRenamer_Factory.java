/*
 * Dagger Factory for PrefFilesPackageRenamer. Unlike the remover factories in this package, it
 * takes group-name holders rather than name providers: an IPrefGroupNamesHolder and an
 * IObsoletePrefGroupNamesHolder, plus an Android Context.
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
public final class PrefFilesPackageRenamer_Factory implements Factory<PrefFilesPackageRenamer> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesHolder> prefGroupNamesHolderProvider;

  public final Provider<IObsoletePrefGroupNamesHolder> obsoletePrefGroupNamesHolderProvider;

  /**
   * The parameter order is Context, current-names holder, obsolete-names holder, and get() reads
   * the providers in that same order.
   */
  public PrefFilesPackageRenamer_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesHolder> prefGroupNamesHolderProvider,
      Provider<IObsoletePrefGroupNamesHolder> obsoletePrefGroupNamesHolderProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesHolderProvider = prefGroupNamesHolderProvider;
    this.obsoletePrefGroupNamesHolderProvider = obsoletePrefGroupNamesHolderProvider;
  }

  @Override
  public final PrefFilesPackageRenamer get() {
    // Builds a new renamer on every call; nothing is cached between calls.
    return new PrefFilesPackageRenamer(contextProvider.get(), prefGroupNamesHolderProvider.get(), obsoletePrefGroupNamesHolderProvider.get());
  }
}
