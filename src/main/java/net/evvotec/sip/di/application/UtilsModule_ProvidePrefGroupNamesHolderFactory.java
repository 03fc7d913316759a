/*
 * Hands out PrefGroupNamesManager under the IPrefGroupNamesHolder interface. The provider-side
 * factory exposes the same manager type as IPrefGroupNamesProvider.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesHolder;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePrefGroupNamesHolderFactory implements Factory<IPrefGroupNamesHolder> {
  public final UtilsModule module;

  public final Provider<PrefGroupNamesManager> managerProvider;

  public UtilsModule_ProvidePrefGroupNamesHolderFactory(UtilsModule module,
      Provider<PrefGroupNamesManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public IPrefGroupNamesHolder get() {
    PrefGroupNamesManager manager = managerProvider.get();
    // A null from the manager provider throws a NullPointerException. Otherwise the manager is
    // returned as-is, with no wrapper around it.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
