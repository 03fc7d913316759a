/*
 * Exposes the application's ISharedPrefs object under the narrower INotificationChannelsPrefs
 * type, so notification channel code sees only that view of the same preferences object.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.INotificationChannelsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideNotificationChannelsPrefsFactory implements Factory<INotificationChannelsPrefs> {
  public final UtilsModule module;

  public final Provider<ISharedPrefs> prefsProvider;

  public UtilsModule_ProvideNotificationChannelsPrefsFactory(UtilsModule module,
      Provider<ISharedPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public INotificationChannelsPrefs get() {
    // No new object is made; the provider's ISharedPrefs itself is returned, and it type-checks as
    // INotificationChannelsPrefs.
    ISharedPrefs prefs = prefsProvider.get();
    // If the provider yields null, this throws a NullPointerException right away.
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
