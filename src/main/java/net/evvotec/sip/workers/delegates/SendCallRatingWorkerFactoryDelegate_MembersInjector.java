/*
 * Fills the call-rating worker delegate with an analytics helper, a SIP analytics mapper and the
 * call-quality feedback interactor. Providers come in through the constructor, and each
 * injectMembers call resolves all three in that order. The first two values go through setters and
 * the interactor through a direct field write.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor;
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper;

/**
 * Dagger-generated injector: sets each @Inject member of SendCallRatingWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class SendCallRatingWorkerFactoryDelegate_MembersInjector implements MembersInjector<SendCallRatingWorkerFactoryDelegate> {
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;
  private final Provider<SipAnalyticsMapper> sipAnalyticsMapperProvider;
  private final Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider;

  /**
   * Parameters map to the three fields by position; their distinct types mean a reordered call
   * fails to compile rather than injecting the wrong object.
   */
  public SendCallRatingWorkerFactoryDelegate_MembersInjector(Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider, Provider<SipAnalyticsMapper> sipAnalyticsMapperProvider, Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider) {
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
    this.sipAnalyticsMapperProvider = sipAnalyticsMapperProvider;
    this.callQualityFeedbackInteractorProvider = callQualityFeedbackInteractorProvider;
  }

  /**
   * Nothing is cached, so injecting two delegates with one injector calls every provider twice.
   */
  @Override
  public void injectMembers(SendCallRatingWorkerFactoryDelegate instance) {
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
    injectSipAnalyticsMapper(instance, sipAnalyticsMapperProvider.get());
    injectCallQualityFeedbackInteractor(instance, callQualityFeedbackInteractorProvider.get());
  }

  public static void injectWorkerAnalyticsHelper(SendCallRatingWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }

  /**
   * Uses setSipAnalyticsMapper rather than touching a field.
   */
  public static void injectSipAnalyticsMapper(SendCallRatingWorkerFactoryDelegate instance, SipAnalyticsMapper sipAnalyticsMapper) {
    instance.setSipAnalyticsMapper(sipAnalyticsMapper);
  }

  /**
   * The last member written, so by the time it is assigned both setters have already run.
   */
  public static void injectCallQualityFeedbackInteractor(SendCallRatingWorkerFactoryDelegate instance, ICallQualityFeedbackInteractor callQualityFeedbackInteractor) {
    instance.callQualityFeedbackInteractor = callQualityFeedbackInteractor;
  }
}
