/*
 * Reuses the ISharedPrefs object as IRingtonePrefs, so ringtone settings are reached through the
 * same preferences object as the other prefs views.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IRingtonePrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideRingtonePrefsFactory implements Factory<IRingtonePrefs> {
  public final UtilsModule module;

  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideRingtonePrefsFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IRingtonePrefs get() {
    // Nothing is built here. The provider's object is returned after Dagger's null check, which
    // throws a NullPointerException on null.
    ISharedPrefs prefs = prefsProvider.get();
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
