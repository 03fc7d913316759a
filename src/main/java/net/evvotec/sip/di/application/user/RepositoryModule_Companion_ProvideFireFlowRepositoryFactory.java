/*
 * Dagger-generated Factory typed to IFireFlowRepository; the class is final, keeps no state and
 * takes no constructor arguments, and its scope and qualifier metadata are empty.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideFireFlowRepositoryFactory implements Factory<IFireFlowRepository> {
  @Override
  public IFireFlowRepository get() {
    throw null;
  }
}
