/*
 * Declares a Dagger Factory for IAppRatingRepository without fields or dependencies; get() runs
 * throw null, which Java turns into a NullPointerException.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.apprating.IAppRatingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideAppRatingRepositoryFactory implements Factory<IAppRatingRepository> {
  @Override
  public IAppRatingRepository get() {
    throw null;
  }
}
