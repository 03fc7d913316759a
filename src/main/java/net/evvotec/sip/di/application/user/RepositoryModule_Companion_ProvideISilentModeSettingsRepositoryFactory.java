/*
 * Dagger-generated Factory typed to the ISilentModeSettingsRepository interface; the class is
 * final, holds no fields, needs no constructor arguments, and its scope and qualifier metadata
 * annotations carry no values at all.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideISilentModeSettingsRepositoryFactory implements Factory<ISilentModeSettingsRepository> {
  @Override
  public ISilentModeSettingsRepository get() {
    throw null;
  }
}
