/*
 * Supplies IMobileContactsSyncDetailsStorage by wrapping the preferences object from its provider
 * in a new MobileContactsSyncDetailsStorage.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IMobileContactsSyncDetailsStorage;
import net.evvotec.sip.data.datasource.storages.MobileContactsSyncDetailsStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideMobileContactsSyncDetailsStorageFactory implements Factory<IMobileContactsSyncDetailsStorage> {
  public final UtilsModule module;

  /**
   * Only asked for inside get(), so the preferences object is requested when storage is needed,
   * not when the factory is built.
   */
  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideMobileContactsSyncDetailsStorageFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IMobileContactsSyncDetailsStorage get() {
    // Every call creates a new storage instance around whatever ISharedPrefs the provider returns
    // at that moment.
    return new MobileContactsSyncDetailsStorage(prefsProvider.get());
  }
}
