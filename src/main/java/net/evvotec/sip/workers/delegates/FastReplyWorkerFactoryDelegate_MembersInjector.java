/*
 * Injects the fast-reply interactor, an analytics helper and a notifications builder into the
 * fast-reply worker delegate. The constructor stores one provider per member. injectMembers
 * resolves them in that order and passes each value to its static helper.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor;
import net.evvotec.sip.domain.repository.notifications.IInfoNotificationsBuilder;

/**
 * Dagger-generated injector: sets each @Inject member of FastReplyWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class FastReplyWorkerFactoryDelegate_MembersInjector implements MembersInjector<FastReplyWorkerFactoryDelegate> {
  private final Provider<IFastReplyInteractor> fastReplyInteractorProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;
  private final Provider<IInfoNotificationsBuilder> infoNotificationsMapperProvider;

  /**
   * Arguments are matched by position, but all three have different types, so a mix-up is caught
   * at compile time.
   */
  public FastReplyWorkerFactoryDelegate_MembersInjector(Provider<IFastReplyInteractor> fastReplyInteractorProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider, Provider<IInfoNotificationsBuilder> infoNotificationsMapperProvider) {
    this.fastReplyInteractorProvider = fastReplyInteractorProvider;
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
    this.infoNotificationsMapperProvider = infoNotificationsMapperProvider;
  }

  /**
   * Resolves and writes members one at a time, interactor first, so the interactor field is
   * already set when the two setters run.
   */
  @Override
  public void injectMembers(FastReplyWorkerFactoryDelegate instance) {
    injectFastReplyInteractor(instance, fastReplyInteractorProvider.get());
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
    injectInfoNotificationsMapper(instance, infoNotificationsMapperProvider.get());
  }

  /**
   * The only member written as a plain field; the other two go through setters on the delegate.
   */
  public static void injectFastReplyInteractor(FastReplyWorkerFactoryDelegate instance, IFastReplyInteractor fastReplyInteractor) {
    instance.fastReplyInteractor = fastReplyInteractor;
  }

  public static void injectWorkerAnalyticsHelper(FastReplyWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }

  /**
   * Forwards the builder value unchanged to setInfoNotificationsMapper.
   */
  public static void injectInfoNotificationsMapper(FastReplyWorkerFactoryDelegate instance, IInfoNotificationsBuilder infoNotificationsMapper) {
    instance.setInfoNotificationsMapper(infoNotificationsMapper);
  }
}
