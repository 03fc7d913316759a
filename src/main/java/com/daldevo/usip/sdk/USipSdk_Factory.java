/*
 * Supplies USipSdk instances to the Dagger graph. It holds one Provider for each USipSdk
 * constructor argument, and get() pulls a value from each in turn and passes them by position to a
 * new USipSdk. The factory keeps no instance of its own, so every get() builds a new USipSdk.
 * Whether the collaborators are shared between those instances depends only on the providers
 * passed in.
 */
package com.daldevo.usip.sdk;

import com.daldevo.usip.sdk.data.datasource.repository.CallActionsRepository;
import com.daldevo.usip.sdk.data.datasource.repository.CallConferenceRepository;
import com.daldevo.usip.sdk.data.datasource.repository.CallHeadersRepository;
import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;
import com.daldevo.usip.sdk.data.datasource.repository.CallStatisticsRepository;
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.CallStatisticsConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.CodecStorage;
import com.daldevo.usip.sdk.data.datasource.storage.OpusConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.domain.audio.AudioRestarter;
import com.daldevo.usip.sdk.domain.events.MutableSipEventListenerSafeHolder;
import com.daldevo.usip.sdk.domain.manager.AccountManager;
import com.daldevo.usip.sdk.domain.manager.EndpointManager;
import com.daldevo.usip.sdk.domain.manager.RequestsManager;
import com.daldevo.usip.sdk.domain.manager.TransportManager;
import com.daldevo.usip.sdk.domain.module.SipModule;
import com.daldevo.usip.sdk.domain.statistics.MutableStatisticsListenerSafeHolder;
import com.daldevo.usip.sdk.lifecycle.USipLifeCycle;
import com.daldevo.usip.sdk.utils.MethodRunner;
import com.daldevo.usip.sdk.utils.log.Logger;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.log.ULogLevel;
import com.daldevo.usip.sdk.utils.network.IpChangeHandler;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the SDK from the 27 collaborators the component wires; the appLogger provider may yield null.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class USipSdk_Factory implements Factory<USipSdk> {
  /**
   * The four managers are the first four arguments of USipSdk.
   */
  public final Provider<EndpointManager> endpointManagerProvider;

  public final Provider<TransportManager> transportManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<RequestsManager> requestsManagerProvider;

  /**
   * The call repositories follow, as arguments five to nine.
   */
  public final Provider<CallRepository> callRepositoryProvider;

  public final Provider<CallConferenceRepository> callConferenceRepositoryProvider;

  public final Provider<CallActionsRepository> callActionsRepositoryProvider;

  public final Provider<CallHeadersRepository> callHeadersRepositoryProvider;

  public final Provider<CallStatisticsRepository> callStatisticsRepositoryProvider;

  /**
   * The codec, Opus, statistics and audio config storages are passed next, in this order.
   */
  public final Provider<CodecStorage> codecStorageProvider;

  public final Provider<OpusConfigStorage> opusConfigStorageProvider;

  public final Provider<CallStatisticsConfigStorage> callStatisticsConfigStorageProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  /**
   * Two listener holders: the event holder is passed before the statistics holder.
   */
  public final Provider<MutableSipEventListenerSafeHolder> eventListenerHolderProvider;

  public final Provider<MutableStatisticsListenerSafeHolder> statisticsListenerHolderProvider;

  /**
   * The network connection handler and the audio restarter come before the IP change handlers.
   */
  public final Provider<NetworkConnectionHandler> networkConnectionHandlerProvider;

  public final Provider<AudioRestarter> audioRestarterProvider;

  /**
   * This field and the next share the type IpChangeHandler, so only their position tells them
   * apart. Swapping them in the constructor or in get() still compiles but hands each handler to
   * the other's parameter.
   */
  public final Provider<IpChangeHandler> ip4ChangeHandlerProvider;

  public final Provider<IpChangeHandler> ipDualChangeHandlerProvider;

  /**
   * The SIP config storage is passed apart from the other storages, after the IP change handlers.
   */
  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  /**
   * The method runner comes after the SIP config storage.
   */
  public final Provider<MethodRunner> runnerProvider;

  /**
   * The logging inputs follow: internal logger, then log level, then logger.
   */
  public final Provider<SipLogger> internalLoggerProvider;

  public final Provider<ULogLevel> logLevelProvider;

  public final Provider<Logger> loggerProvider;

  /**
   * The SIP module comes after the logging inputs.
   */
  public final Provider<SipModule> sipModuleProvider;

  /**
   * The lifecycle and its FnRunner are the last two arguments, in this order.
   */
  public final Provider<USipLifeCycle> lifeCycleProvider;

  public final Provider<USipLifeCycle.FnRunner> lifeCycleRunnerProvider;

  /**
   * Only stores the providers; no provider is called here, so nothing is built until get() runs.
   */
  public USipSdk_Factory(Provider<EndpointManager> endpointManagerProvider,
      Provider<TransportManager> transportManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RequestsManager> requestsManagerProvider,
      Provider<CallRepository> callRepositoryProvider,
      Provider<CallConferenceRepository> callConferenceRepositoryProvider,
      Provider<CallActionsRepository> callActionsRepositoryProvider,
      Provider<CallHeadersRepository> callHeadersRepositoryProvider,
      Provider<CallStatisticsRepository> callStatisticsRepositoryProvider,
      Provider<CodecStorage> codecStorageProvider,
      Provider<OpusConfigStorage> opusConfigStorageProvider,
      Provider<CallStatisticsConfigStorage> callStatisticsConfigStorageProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider,
      Provider<MutableSipEventListenerSafeHolder> eventListenerHolderProvider,
      Provider<MutableStatisticsListenerSafeHolder> statisticsListenerHolderProvider,
      Provider<NetworkConnectionHandler> networkConnectionHandlerProvider,
      Provider<AudioRestarter> audioRestarterProvider,
      Provider<IpChangeHandler> ip4ChangeHandlerProvider,
      Provider<IpChangeHandler> ipDualChangeHandlerProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider<MethodRunner> runnerProvider,
      Provider<SipLogger> internalLoggerProvider,
      Provider<ULogLevel> logLevelProvider,
      Provider<Logger> loggerProvider,
      Provider<SipModule> sipModuleProvider,
      Provider<USipLifeCycle> lifeCycleProvider,
      Provider<USipLifeCycle.FnRunner> lifeCycleRunnerProvider) {
    // The fields are assigned in parameter order, which is also the order get() reads them.
    this.endpointManagerProvider = endpointManagerProvider;
    this.transportManagerProvider = transportManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.requestsManagerProvider = requestsManagerProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.callConferenceRepositoryProvider = callConferenceRepositoryProvider;
    this.callActionsRepositoryProvider = callActionsRepositoryProvider;
    this.callHeadersRepositoryProvider = callHeadersRepositoryProvider;
    this.callStatisticsRepositoryProvider = callStatisticsRepositoryProvider;
    this.codecStorageProvider = codecStorageProvider;
    this.opusConfigStorageProvider = opusConfigStorageProvider;
    this.callStatisticsConfigStorageProvider = callStatisticsConfigStorageProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
    this.eventListenerHolderProvider = eventListenerHolderProvider;
    this.statisticsListenerHolderProvider = statisticsListenerHolderProvider;
    this.networkConnectionHandlerProvider = networkConnectionHandlerProvider;
    this.audioRestarterProvider = audioRestarterProvider;
    // The IPv4 handler and the dual-stack handler keep their parameter positions here as well.
    this.ip4ChangeHandlerProvider = ip4ChangeHandlerProvider;
    this.ipDualChangeHandlerProvider = ipDualChangeHandlerProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.runnerProvider = runnerProvider;
    this.internalLoggerProvider = internalLoggerProvider;
    this.logLevelProvider = logLevelProvider;
    this.loggerProvider = loggerProvider;
    this.sipModuleProvider = sipModuleProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.lifeCycleRunnerProvider = lifeCycleRunnerProvider;
  }

  /**
   * Each call asks every provider for a value again and builds a new USipSdk from those values.
   */
  @Override
  public USipSdk get() {
    // Arguments are evaluated left to right and must match the order of USipSdk's constructor. If
    // one provider's get() throws, the providers before it have already been called and no USipSdk
    // is built.
    return new USipSdk(endpointManagerProvider.get(), transportManagerProvider.get(), accountManagerProvider.get(), requestsManagerProvider.get(), callRepositoryProvider.get(), callConferenceRepositoryProvider.get(), callActionsRepositoryProvider.get(), callHeadersRepositoryProvider.get(), callStatisticsRepositoryProvider.get(), codecStorageProvider.get(), opusConfigStorageProvider.get(), callStatisticsConfigStorageProvider.get(), audioConfigStorageProvider.get(), eventListenerHolderProvider.get(), statisticsListenerHolderProvider.get(), networkConnectionHandlerProvider.get(), audioRestarterProvider.get(), ip4ChangeHandlerProvider.get(), ipDualChangeHandlerProvider.get(), sipConfigStorageProvider.get(), runnerProvider.get(), internalLoggerProvider.get(), logLevelProvider.get(), loggerProvider.get(), sipModuleProvider.get(), lifeCycleProvider.get(), lifeCycleRunnerProvider.get());
  }
}
