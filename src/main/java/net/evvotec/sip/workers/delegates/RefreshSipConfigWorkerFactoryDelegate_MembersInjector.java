/*
 * Injects the configuration repository and an analytics helper into the SIP-config refresh
 * delegate. Both values arrive through setters rather than field writes, in the order the
 * constructor lists their providers.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;

/**
 * Dagger-generated injector: sets each @Inject member of RefreshSipConfigWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class RefreshSipConfigWorkerFactoryDelegate_MembersInjector implements MembersInjector<RefreshSipConfigWorkerFactoryDelegate> {
  /**
   * These are providers, not values, so lookup happens only when injectMembers is called.
   */
  private final Provider<IConfigurationRepository> configurationRepositoryProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;

  public RefreshSipConfigWorkerFactoryDelegate_MembersInjector(Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
  }

  /**
   * Each call resolves both providers once and overwrites whatever the delegate held, so
   * re-injecting replaces earlier values.
   */
  @Override
  public void injectMembers(RefreshSipConfigWorkerFactoryDelegate instance) {
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
  }

  /**
   * Any checks or side effects live in setConfigurationRepository; this helper passes the value
   * through unchanged.
   */
  public static void injectConfigurationRepository(RefreshSipConfigWorkerFactoryDelegate instance, IConfigurationRepository configurationRepository) {
    instance.setConfigurationRepository(configurationRepository);
  }

  /**
   * Takes the same setter route as the repository, so a null from the provider reaches the setter
   * as null.
   */
  public static void injectWorkerAnalyticsHelper(RefreshSipConfigWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }
}
