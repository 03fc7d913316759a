/*
 * Dagger factory that builds a DefaultDialogsToShowStorage from the shared-preferences dependency
 * its provider supplies.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DefaultDialogsToShowStorage_Factory implements Factory<DefaultDialogsToShowStorage> {
  public final Provider<ISharedPrefs> prefsProvider;

  public DefaultDialogsToShowStorage_Factory(Provider<ISharedPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  // Each get() calls the provider once and builds a new storage, so this factory keeps no
  // instance; any sharing comes from how this factory or the prefs binding is scoped.
  @Override
  public DefaultDialogsToShowStorage get() {
    ISharedPrefs prefs = prefsProvider.get();
    return new DefaultDialogsToShowStorage(prefs);
  }
}
