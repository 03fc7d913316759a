/*
 * Builds a new SipSettingsStorage on each get() call, wrapping the ISipSettingsPrefs taken from
 * prefsProvider and writing a debug line through the module's logger first.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage;
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideSipStorageFactory implements Factory<ISipSettingsStorage> {
  /**
   * Held so that get() can reach the module's logger.
   */
  public final UtilsModule module;

  public final Provider<ISipSettingsPrefs> prefsProvider;

  public UtilsModule_ProvideSipStorageFactory(UtilsModule module,
      Provider<ISipSettingsPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ISipSettingsStorage get() {
    // The preferences are resolved before the log line, so a failure inside prefsProvider surfaces
    // without the debug message being written.
    ISipSettingsPrefs prefs = prefsProvider.get();
    module.logger.debug("[UtilsModule.provideSipStorage]");
    return new SipSettingsStorage(prefs);
  }
}
