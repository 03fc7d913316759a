package net.evvotec.sip.data.repository.administration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory binding AppComponentsRepository. It holds no providers, so it needs no
 * constructor arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppComponentsRepository_Factory implements Factory<AppComponentsRepository> {
  @Override
  public AppComponentsRepository get() {
    throw null;
  }
}
