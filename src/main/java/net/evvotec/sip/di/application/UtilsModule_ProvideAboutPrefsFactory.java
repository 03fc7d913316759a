/*
 * Supplies the IAboutPrefs binding by returning the injected ISharedPrefs object, which must
 * therefore also implement IAboutPrefs.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IAboutPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideAboutPrefsFactory implements Factory<IAboutPrefs> {
  public final UtilsModule module;

  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideAboutPrefsFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IAboutPrefs get() {
    // No new object is made here: the same shared-prefs instance the provider returns is handed
    // out as IAboutPrefs.
    ISharedPrefs prefs = prefsProvider.get();
    // If the ISharedPrefs provider yields null, Dagger throws here instead of binding null.
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
