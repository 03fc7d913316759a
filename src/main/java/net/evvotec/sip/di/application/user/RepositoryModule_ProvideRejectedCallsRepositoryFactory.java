/*
 * Dagger-generated Factory that answers get() with a newly built RejectedCallsRepository, handed
 * out through the IRejectedCallsRepository interface so consumers see only the interface type.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.call.RejectedCallsRepository;
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideRejectedCallsRepositoryFactory implements Factory<IRejectedCallsRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideRejectedCallsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Builds the instance directly through the no-argument constructor and caches nothing, so two
   * calls on the same factory yield two separate repository objects.
   */
  @Override
  public IRejectedCallsRepository get() {
    return new RejectedCallsRepository();
  }
}
