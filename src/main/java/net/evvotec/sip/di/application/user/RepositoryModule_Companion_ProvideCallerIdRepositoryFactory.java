/*
 * Declares a Dagger Factory for ICallerIdRepository that takes no dependencies; calling get()
 * executes throw null, which raises a NullPointerException.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.ICallerIdRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideCallerIdRepositoryFactory implements Factory<ICallerIdRepository> {
  @Override
  public ICallerIdRepository get() {
    throw null;
  }
}
