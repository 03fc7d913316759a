/*
 * Dagger factory declared to supply AppRatingRepository; it holds no providers, and get() is its
 * only member.
 */
package net.evvotec.sip.data.repository.apprating;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRatingRepository_Factory implements Factory<AppRatingRepository> {
  @Override
  public AppRatingRepository get() {
    throw null;
  }
}
