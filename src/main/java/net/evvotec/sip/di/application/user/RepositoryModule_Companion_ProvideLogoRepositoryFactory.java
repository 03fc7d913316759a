/*
 * Dagger-generated Factory typed to IImageRepository; it is final and stateless, with no
 * constructor parameters, and its scope and qualifier metadata annotations are left empty.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.logo.IImageRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideLogoRepositoryFactory implements Factory<IImageRepository> {
  @Override
  public IImageRepository get() {
    throw null;
  }
}
