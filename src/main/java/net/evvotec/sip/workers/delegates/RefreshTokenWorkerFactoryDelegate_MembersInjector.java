/*
 * Equips the token-refresh worker delegate with a token provider, WorkManager, an analytics helper
 * and the refresh-token repository. The constructor fixes four providers, and injectMembers
 * resolves them in that order and hands each value to its static helper. The first three helpers
 * call setters; the repository is written to a field.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import androidx.work.WorkManager;
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider;
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;

/**
 * Dagger-generated injector: sets each @Inject member of RefreshTokenWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class RefreshTokenWorkerFactoryDelegate_MembersInjector implements MembersInjector<RefreshTokenWorkerFactoryDelegate> {
  /**
   * A Provider wrapping the ITokenProvider type, resolved with a single get() like the others.
   */
  private final Provider<ITokenProvider> tokenProviderProvider;
  private final Provider<WorkManager> workManagerProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;
  private final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

  public RefreshTokenWorkerFactoryDelegate_MembersInjector(Provider<ITokenProvider> tokenProviderProvider, Provider<WorkManager> workManagerProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider, Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider) {
    this.tokenProviderProvider = tokenProviderProvider;
    this.workManagerProvider = workManagerProvider;
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
  }

  /**
   * Four resolutions per call; if any get() throws, the members after it keep whatever values they
   * had before.
   */
  @Override
  public void injectMembers(RefreshTokenWorkerFactoryDelegate instance) {
    injectTokenProvider(instance, tokenProviderProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
    injectRefreshTokenRepository(instance, refreshTokenRepositoryProvider.get());
  }

  /**
   * Routes the resolved value through setTokenProvider with no wrapping.
   */
  public static void injectTokenProvider(RefreshTokenWorkerFactoryDelegate instance, ITokenProvider tokenProvider) {
    instance.setTokenProvider(tokenProvider);
  }

  public static void injectWorkManager(RefreshTokenWorkerFactoryDelegate instance, WorkManager workManager) {
    instance.setWorkManager(workManager);
  }

  public static void injectWorkerAnalyticsHelper(RefreshTokenWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }

  /**
   * A plain field assignment, and the last member set, so all three setters have already run when
   * it happens.
   */
  public static void injectRefreshTokenRepository(RefreshTokenWorkerFactoryDelegate instance, IRefreshTokenRepository refreshTokenRepository) {
    instance.refreshTokenRepository = refreshTokenRepository;
  }
}
