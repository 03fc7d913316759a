/*
 * Dagger-generated Factory typed to ITeleAgentRepository; being final with no fields and no
 * constructor parameters, it holds no state, and its scope and qualifier metadata are empty.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideTeleAgentRepositoryFactory implements Factory<ITeleAgentRepository> {
  @Override
  public ITeleAgentRepository get() {
    throw null;
  }
}
