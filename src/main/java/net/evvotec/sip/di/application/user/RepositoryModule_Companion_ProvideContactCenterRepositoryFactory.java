/*
 * Dagger-generated Factory typed to IContactCenterRepository; it is final, keeps no fields, takes
 * no constructor arguments, and its scope and qualifier metadata annotations carry no values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideContactCenterRepositoryFactory implements Factory<IContactCenterRepository> {
  @Override
  public IContactCenterRepository get() {
    throw null;
  }
}
