/*
 * Hands the resend-messages worker delegate its analytics helper through a setter and its resend
 * interactor as a direct field write. The constructor stores both providers, and injectMembers
 * resolves analytics first and the interactor second.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor;

/**
 * Dagger-generated injector: sets each @Inject member of ResendMessagesWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ResendMessagesWorkerFactoryDelegate_MembersInjector implements MembersInjector<ResendMessagesWorkerFactoryDelegate> {
  /**
   * Both providers are final and come only from the constructor.
   */
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;
  private final Provider<IResendMessagesInteractor> resendMessagesInteractorProvider;

  public ResendMessagesWorkerFactoryDelegate_MembersInjector(Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider, Provider<IResendMessagesInteractor> resendMessagesInteractorProvider) {
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
    this.resendMessagesInteractorProvider = resendMessagesInteractorProvider;
  }

  /**
   * A provider that throws on get() stops injection there; if the analytics provider fails, the
   * interactor field is left untouched.
   */
  @Override
  public void injectMembers(ResendMessagesWorkerFactoryDelegate instance) {
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
    injectResendMessagesInteractor(instance, resendMessagesInteractorProvider.get());
  }

  /**
   * Passes the helper to setWorkerAnalyticsHelper as is.
   */
  public static void injectWorkerAnalyticsHelper(ResendMessagesWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }

  /**
   * Needs resendMessagesInteractor to be a non-private field of the delegate in this package.
   */
  public static void injectResendMessagesInteractor(ResendMessagesWorkerFactoryDelegate instance, IResendMessagesInteractor resendMessagesInteractor) {
    instance.resendMessagesInteractor = resendMessagesInteractor;
  }
}
