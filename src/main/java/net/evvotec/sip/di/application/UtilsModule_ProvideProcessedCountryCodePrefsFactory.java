/*
 * Presents the application's ISharedPrefs object as IProcessedCountryCodePrefs, so country-code
 * processing code reaches only that part of the preferences.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IProcessedCountryCodePrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideProcessedCountryCodePrefsFactory implements Factory<IProcessedCountryCodePrefs> {
  public final UtilsModule module;

  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideProcessedCountryCodePrefsFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IProcessedCountryCodePrefs get() {
    // This is the same preferences object the other prefs factories return, and the conversion to
    // the narrower interface is implicit. A null provider result throws a NullPointerException.
    ISharedPrefs prefs = prefsProvider.get();
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
