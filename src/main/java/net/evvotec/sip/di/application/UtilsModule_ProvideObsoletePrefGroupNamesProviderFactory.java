/*
 * Returns PrefGroupNamesManager as IObsoletePrefGroupNamesProvider. This is a second view of the
 * same manager type that the obsolete-names holder factory exposes, and no separate implementation
 * is created.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IObsoletePrefGroupNamesProvider;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideObsoletePrefGroupNamesProviderFactory implements Factory<IObsoletePrefGroupNamesProvider> {
  public final UtilsModule module;

  public final Provider<PrefGroupNamesManager> managerProvider;

  public UtilsModule_ProvideObsoletePrefGroupNamesProviderFactory(UtilsModule module,
      Provider<PrefGroupNamesManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public IObsoletePrefGroupNamesProvider get() {
    // The manager comes straight from its provider and is returned unchanged after the null check.
    // Whether the provider and holder views share one instance therefore depends only on what
    // managerProvider returns.
    PrefGroupNamesManager manager = managerProvider.get();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
