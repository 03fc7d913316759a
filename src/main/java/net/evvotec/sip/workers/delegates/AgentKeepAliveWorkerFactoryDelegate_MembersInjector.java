/*
 * Fills the two injected members of a keep-alive worker delegate. The constructor keeps one
 * provider per member, and injectMembers pulls a value from each and hands it to a static helper.
 * The repository is written straight into a field, while the analytics helper goes through a
 * setter.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository;

/**
 * Dagger-generated injector: sets each @Inject member of AgentKeepAliveWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class AgentKeepAliveWorkerFactoryDelegate_MembersInjector implements MembersInjector<AgentKeepAliveWorkerFactoryDelegate> {
  private final Provider<ITeleAgentKeepAliveRepository> repositoryProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsProvider;

  public AgentKeepAliveWorkerFactoryDelegate_MembersInjector(Provider<ITeleAgentKeepAliveRepository> repositoryProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.workerAnalyticsProvider = workerAnalyticsProvider;
  }

  /**
   * Calls each provider's get() once per call, repository first, and applies no null check to what
   * comes back.
   */
  @Override
  public void injectMembers(AgentKeepAliveWorkerFactoryDelegate instance) {
    injectRepository(instance, repositoryProvider.get());
    injectWorkerAnalytics(instance, workerAnalyticsProvider.get());
  }

  /**
   * Being public and static, it can be called on its own without an injector instance. It assigns
   * the field directly, so that field must stay visible to this package.
   */
  public static void injectRepository(AgentKeepAliveWorkerFactoryDelegate instance, ITeleAgentKeepAliveRepository repository) {
    instance.repository = repository;
  }

  public static void injectWorkerAnalytics(AgentKeepAliveWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalytics) {
    instance.setWorkerAnalytics(workerAnalytics);
  }
}
