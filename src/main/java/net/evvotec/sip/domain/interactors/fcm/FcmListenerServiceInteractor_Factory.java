/*
 * Creates FcmListenerServiceInteractor for Dagger: it keeps nine providers, one per constructor
 * parameter, and get() resolves them and builds the interactor through newInstance. Every get()
 * yields a new interactor, and newInstance also accepts already-built dependencies directly.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.fcm.call.CancelCallNotificationProcessor;


/**
 * Generated-code markers; the empty metadata records no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FcmListenerServiceInteractor_Factory implements Factory<FcmListenerServiceInteractor> {
  /**
   * Each field is a provider, and its value is fetched again on each get().
   */
  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IFcmAnalyticsHelper> analyticsHelperProvider;

  private final Provider<IIncomingCallNotificationProcessor> incomingCallProcessorProvider;

  private final Provider<ISipConfigurationUpdateNotificationProcessor> sipConfigurationProcessorProvider;

  private final Provider<IMissedCallNotificationsProcessor> missedCallProcessorProvider;

  private final Provider<IVoicemailNotificationProcessor> voicemailProcessorProvider;

  private final Provider<IMessagingNotificationsProcessor> messagingProcessorProvider;

  /**
   * The cancel-call processor is injected as the concrete CancelCallNotificationProcessor class,
   * while the other processors come in by interface.
   */
  private final Provider<CancelCallNotificationProcessor> cancelCallProcessorProvider;

  private final Provider<INoUserFacingPushProcessingResultProvider> noUserFacingResultProviderProvider;

  /**
   * Holds the providers only; nothing is created until get().
   */
  public FcmListenerServiceInteractor_Factory(Provider<IGlobalStorage> globalStorageProvider, Provider<IFcmAnalyticsHelper> analyticsHelperProvider, Provider<IIncomingCallNotificationProcessor> incomingCallProcessorProvider, Provider<ISipConfigurationUpdateNotificationProcessor> sipConfigurationProcessorProvider, Provider<IMissedCallNotificationsProcessor> missedCallProcessorProvider, Provider<IVoicemailNotificationProcessor> voicemailProcessorProvider, Provider<IMessagingNotificationsProcessor> messagingProcessorProvider, Provider<CancelCallNotificationProcessor> cancelCallProcessorProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingResultProviderProvider) {
    this.globalStorageProvider = globalStorageProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.incomingCallProcessorProvider = incomingCallProcessorProvider;
    this.sipConfigurationProcessorProvider = sipConfigurationProcessorProvider;
    this.missedCallProcessorProvider = missedCallProcessorProvider;
    this.voicemailProcessorProvider = voicemailProcessorProvider;
    this.messagingProcessorProvider = messagingProcessorProvider;
    this.cancelCallProcessorProvider = cancelCallProcessorProvider;
    this.noUserFacingResultProviderProvider = noUserFacingResultProviderProvider;
  }

  @Override
  public FcmListenerServiceInteractor get() {
    // Resolves the nine providers in constructor order and builds one new interactor; a provider
    // that throws stops the build.
    return newInstance(globalStorageProvider.get(), analyticsHelperProvider.get(), incomingCallProcessorProvider.get(), sipConfigurationProcessorProvider.get(), missedCallProcessorProvider.get(), voicemailProcessorProvider.get(), messagingProcessorProvider.get(), cancelCallProcessorProvider.get(), noUserFacingResultProviderProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static FcmListenerServiceInteractor_Factory create(Provider<IGlobalStorage> globalStorageProvider, Provider<IFcmAnalyticsHelper> analyticsHelperProvider, Provider<IIncomingCallNotificationProcessor> incomingCallProcessorProvider, Provider<ISipConfigurationUpdateNotificationProcessor> sipConfigurationProcessorProvider, Provider<IMissedCallNotificationsProcessor> missedCallProcessorProvider, Provider<IVoicemailNotificationProcessor> voicemailProcessorProvider, Provider<IMessagingNotificationsProcessor> messagingProcessorProvider, Provider<CancelCallNotificationProcessor> cancelCallProcessorProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingResultProviderProvider) {
    return new FcmListenerServiceInteractor_Factory(globalStorageProvider, analyticsHelperProvider, incomingCallProcessorProvider, sipConfigurationProcessorProvider, missedCallProcessorProvider, voicemailProcessorProvider, messagingProcessorProvider, cancelCallProcessorProvider, noUserFacingResultProviderProvider);
  }

  /**
   * Forwards its arguments to the constructor by position, so their order has to match that
   * constructor's parameters.
   */
  public static FcmListenerServiceInteractor newInstance(IGlobalStorage globalStorage, IFcmAnalyticsHelper analyticsHelper, IIncomingCallNotificationProcessor incomingCallProcessor, ISipConfigurationUpdateNotificationProcessor sipConfigurationProcessor, IMissedCallNotificationsProcessor missedCallProcessor, IVoicemailNotificationProcessor voicemailProcessor, IMessagingNotificationsProcessor messagingProcessor, CancelCallNotificationProcessor cancelCallProcessor, INoUserFacingPushProcessingResultProvider noUserFacingResultProvider) {
    return new FcmListenerServiceInteractor(globalStorage, analyticsHelper, incomingCallProcessor, sipConfigurationProcessor, missedCallProcessor, voicemailProcessor, messagingProcessor, cancelCallProcessor, noUserFacingResultProvider);
  }
}
