/*
 * Dagger-generated Factory typed to IRingtonesRepository; the final class keeps no fields, takes
 * no constructor arguments, and its scope and qualifier metadata list nothing.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideRingtonesRepositoryFactory implements Factory<IRingtonesRepository> {
  @Override
  public IRingtonesRepository get() {
    throw null;
  }
}
