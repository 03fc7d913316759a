/*
 * Dagger-generated Factory typed to IHuntGroupsRepository; being final with no fields and no
 * constructor parameters, it depends on nothing, and its scope and qualifier metadata hold no
 * values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideHuntGroupsRepositoryFactory implements Factory<IHuntGroupsRepository> {
  @Override
  public IHuntGroupsRepository get() {
    throw null;
  }
}
