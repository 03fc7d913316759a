/*
 * Supplies BaseActivityInteractor to Dagger, built from the features repository and the network
 * repository. Each get call asks the two providers for their current values, features first and
 * then network, and constructs a new interactor from them. create wraps the providers, and
 * newInstance builds the interactor directly from values that already exist.
 */
package net.evvotec.sip.domain.interactors.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseActivityInteractor_Factory implements Factory<BaseActivityInteractor> {
  /**
   * Stored unresolved; the repositories are requested only inside get.
   */
  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  private final Provider<INetworkRepository> networkRepositoryProvider;

  public BaseActivityInteractor_Factory(Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider) {
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public BaseActivityInteractor get() {
    return newInstance(featuresRepositoryProvider.get(), networkRepositoryProvider.get());
  }

  public static BaseActivityInteractor_Factory create(Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider) {
    return new BaseActivityInteractor_Factory(featuresRepositoryProvider, networkRepositoryProvider);
  }

  /**
   * The argument order follows the interactor's constructor: features repository first, network
   * repository second.
   */
  public static BaseActivityInteractor newInstance(IFeaturesRepository featuresRepository, INetworkRepository networkRepository) {
    return new BaseActivityInteractor(featuresRepository, networkRepository);
  }
}
