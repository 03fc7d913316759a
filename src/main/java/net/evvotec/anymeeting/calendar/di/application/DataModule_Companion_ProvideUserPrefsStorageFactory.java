/*
 * Dagger factory type declared for PrefsStorage; it keeps no state and its constructor takes no
 * arguments.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.common.data.cache.PrefsStorage;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DataModule_Companion_ProvideUserPrefsStorageFactory implements Factory<PrefsStorage> {
  @Override
  public PrefsStorage get() {
    throw null;
  }
}
