/*
 * Dagger-generated Factory typed to the concrete SilentModeRepository class; it is final, holds no
 * fields, takes no constructor parameters, and its scope and qualifier metadata carry no values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideSilentModeRepositoryFactory implements Factory<SilentModeRepository> {
  @Override
  public SilentModeRepository get() {
    throw null;
  }
}
