/*
 * Builds a NoUserFacingPushProcessingResultProvider on each get() call, handing it the app state
 * repository taken from the injected provider at that moment.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;

/**
 * Dagger factory for NoUserFacingPushProcessingResultProvider; it holds one provider per constructor argument.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoUserFacingPushProcessingResultProvider_Factory implements Factory<NoUserFacingPushProcessingResultProvider> {
  /**
   * Only dependency of the built object, read once per get() call.
   */
  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  public NoUserFacingPushProcessingResultProvider_Factory(Provider<IAppStateRepository> appStateRepositoryProvider) {
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public final NoUserFacingPushProcessingResultProvider get() {
    // Returns a new instance each time; any sharing of the repository comes from the provider's
    // binding.
    return new NoUserFacingPushProcessingResultProvider(appStateRepositoryProvider.get());
  }
}
