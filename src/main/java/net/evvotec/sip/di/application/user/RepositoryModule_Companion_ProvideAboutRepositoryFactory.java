/*
 * Declares a Dagger Factory for IAboutRepository with no fields or dependencies; its get()
 * executes throw null, which raises a NullPointerException.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.about.IAboutRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideAboutRepositoryFactory implements Factory<IAboutRepository> {
  @Override
  public IAboutRepository get() {
    throw null;
  }
}
