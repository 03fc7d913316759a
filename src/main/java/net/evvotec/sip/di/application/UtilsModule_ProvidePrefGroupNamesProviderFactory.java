/*
 * Exposes PrefGroupNamesManager as IPrefGroupNamesProvider, the type the shared-preferences
 * factory in this package requires when it builds SharedPrefs.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePrefGroupNamesProviderFactory implements Factory<IPrefGroupNamesProvider> {
  public final UtilsModule module;

  public final Provider<PrefGroupNamesManager> managerProvider;

  public UtilsModule_ProvidePrefGroupNamesProviderFactory(UtilsModule module,
      Provider<PrefGroupNamesManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public IPrefGroupNamesProvider get() {
    // The manager is fetched on each call and returned without wrapping. SharedPrefs thus receives
    // the same object the holder factory would return whenever both read from the same manager
    // provider.
    PrefGroupNamesManager manager = managerProvider.get();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
