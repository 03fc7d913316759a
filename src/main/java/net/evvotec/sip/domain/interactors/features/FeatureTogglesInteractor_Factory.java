/*
 * Dagger factory that builds a FeatureTogglesInteractor on each get() call, combining the features
 * repository with the app components repository taken from two injected providers.
 */
package net.evvotec.sip.domain.interactors.features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.administration.IAppComponentsRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureTogglesInteractor_Factory implements Factory<FeatureTogglesInteractor> {
  /**
   * Supplies the IFeaturesRepository passed first to the interactor.
   */
  public final Provider<IFeaturesRepository> repositoryProvider;

  /**
   * Supplies the IAppComponentsRepository passed second to the interactor.
   */
  public final Provider<IAppComponentsRepository> appComponentsRepositoryProvider;

  public FeatureTogglesInteractor_Factory(Provider<IFeaturesRepository> repositoryProvider,
      Provider<IAppComponentsRepository> appComponentsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appComponentsRepositoryProvider = appComponentsRepositoryProvider;
  }

  @Override
  public final FeatureTogglesInteractor get() {
    // Both providers are queried per call in constructor order, and a new interactor is returned
    // each time.
    return new FeatureTogglesInteractor(repositoryProvider.get(), appComponentsRepositoryProvider.get());
  }
}
