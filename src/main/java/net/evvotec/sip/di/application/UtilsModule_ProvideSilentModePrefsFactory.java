/*
 * Supplies the silent-mode preferences by returning the object from the shared preferences
 * provider unchanged, which compiles only because ISharedPrefs is assignable to ISilentModePrefs,
 * so no new object is built here.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISilentModePrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideSilentModePrefsFactory implements Factory<ISilentModePrefs> {
  public final UtilsModule module;

  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideSilentModePrefsFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ISilentModePrefs get() {
    ISharedPrefs prefs = prefsProvider.get();
    // A null from the preferences provider throws an exception here instead of reaching whatever
    // injects ISilentModePrefs.
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
