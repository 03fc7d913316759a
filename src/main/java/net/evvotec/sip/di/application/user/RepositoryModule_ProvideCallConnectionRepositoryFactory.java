/*
 * Dagger-generated Factory that answers get() with a newly built CallConnectionRepository, handed
 * out through the ICallConnectionRepository interface so consumers see only the interface type.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.call.CallConnectionRepository;
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideCallConnectionRepositoryFactory implements Factory<ICallConnectionRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideCallConnectionRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Builds the instance directly through the no-argument constructor and caches nothing, so two
   * calls on the same factory yield two separate repository objects.
   */
  @Override
  public ICallConnectionRepository get() {
    return new CallConnectionRepository();
  }
}
