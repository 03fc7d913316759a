/*
 * Injects the push-token subscription delegate's push repository, app configuration repository,
 * WorkManager and analytics helper. The constructor binds four providers, and injectMembers
 * resolves each once, in that order, passing the value to a static helper. Every member here is
 * set through a setter on the delegate; none is written as a field.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import androidx.work.WorkManager;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IPushRepository;

/**
 * Dagger-generated injector: sets each @Inject member of SubscribePushTokenWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class SubscribePushTokenWorkerFactoryDelegate_MembersInjector implements MembersInjector<SubscribePushTokenWorkerFactoryDelegate> {
  /**
   * Held as providers, so each injection asks for a current value instead of reusing one captured
   * at construction.
   */
  private final Provider<IPushRepository> pushRepositoryProvider;
  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
  private final Provider<WorkManager> workManagerProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;

  public SubscribePushTokenWorkerFactoryDelegate_MembersInjector(Provider<IPushRepository> pushRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<WorkManager> workManagerProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
  }

  /**
   * The order of the four calls is fixed, and a failing get() leaves the later members unset.
   */
  @Override
  public void injectMembers(SubscribePushTokenWorkerFactoryDelegate instance) {
    injectPushRepository(instance, pushRepositoryProvider.get());
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
  }

  /**
   * Public static entry point for setting only the push repository on an existing delegate.
   */
  public static void injectPushRepository(SubscribePushTokenWorkerFactoryDelegate instance, IPushRepository pushRepository) {
    instance.setPushRepository(pushRepository);
  }

  public static void injectAppConfigRepository(SubscribePushTokenWorkerFactoryDelegate instance, IAppConfigRepository appConfigRepository) {
    instance.setAppConfigRepository(appConfigRepository);
  }

  public static void injectWorkManager(SubscribePushTokenWorkerFactoryDelegate instance, WorkManager workManager) {
    instance.setWorkManager(workManager);
  }

  /**
   * The last step; once it returns, all four setters on the delegate have been called.
   */
  public static void injectWorkerAnalyticsHelper(SubscribePushTokenWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }
}
