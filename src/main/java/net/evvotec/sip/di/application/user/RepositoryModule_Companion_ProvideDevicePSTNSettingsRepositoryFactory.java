/*
 * Dagger-generated Factory typed to the IDevicePSTNSettingsRepository interface; the class is
 * final, holds no fields, needs no constructor arguments, and its scope and qualifier metadata
 * carry no values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideDevicePSTNSettingsRepositoryFactory implements Factory<IDevicePSTNSettingsRepository> {
  @Override
  public IDevicePSTNSettingsRepository get() {
    throw null;
  }
}
