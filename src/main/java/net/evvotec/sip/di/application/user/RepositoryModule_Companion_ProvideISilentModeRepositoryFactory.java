/*
 * Dagger-generated Factory typed to ISilentModeRepository; the final class has no fields or
 * constructor arguments, and its scope and qualifier metadata annotations name no scope or
 * qualifier.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideISilentModeRepositoryFactory implements Factory<ISilentModeRepository> {
  @Override
  public ISilentModeRepository get() {
    throw null;
  }
}
