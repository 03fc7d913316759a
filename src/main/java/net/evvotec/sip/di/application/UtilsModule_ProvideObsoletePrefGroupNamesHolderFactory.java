/*
 * Exposes PrefGroupNamesManager under the IObsoletePrefGroupNamesHolder interface. The same
 * manager type also backs the obsolete-names provider factory and the current group-names holder
 * and provider factories in this package, so one class serves all four interface views.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IObsoletePrefGroupNamesHolder;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideObsoletePrefGroupNamesHolderFactory implements Factory<IObsoletePrefGroupNamesHolder> {
  public final UtilsModule module;

  public final Provider<PrefGroupNamesManager> managerProvider;

  public UtilsModule_ProvideObsoletePrefGroupNamesHolderFactory(UtilsModule module,
      Provider<PrefGroupNamesManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public IObsoletePrefGroupNamesHolder get() {
    PrefGroupNamesManager manager = managerProvider.get();
    // Dagger's null check for provided values: a null manager throws a NullPointerException here
    // instead of reaching consumers.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
