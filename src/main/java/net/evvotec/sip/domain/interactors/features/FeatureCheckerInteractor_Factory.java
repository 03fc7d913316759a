/*
 * Dagger factory that builds a FeatureCheckerInteractor on each get() call from two sources: the
 * features repository and the remote configuration.
 */
package net.evvotec.sip.domain.interactors.features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureCheckerInteractor_Factory implements Factory<FeatureCheckerInteractor> {
  /**
   * Supplies the IFeaturesRepository, the interactor's first constructor argument.
   */
  public final Provider<IFeaturesRepository> repositoryProvider;

  /**
   * Supplies the IRemoteConfig, the second constructor argument.
   */
  public final Provider<IRemoteConfig> configProvider;

  public FeatureCheckerInteractor_Factory(Provider<IFeaturesRepository> repositoryProvider,
      Provider<IRemoteConfig> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final FeatureCheckerInteractor get() {
    // Providers are resolved in constructor order; each call returns a new interactor.
    return new FeatureCheckerInteractor(repositoryProvider.get(), configProvider.get());
  }
}
