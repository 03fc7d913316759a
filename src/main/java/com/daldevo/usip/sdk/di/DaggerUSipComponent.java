/*
 * Builds the SIP SDK's object graph with Dagger and hands back one SipSdk. The Builder collects
 * values from the caller: CA certificate storage, a network connection handler, a log level, two
 * timeouts, an optional app logger and a SipModule. build() checks the required values before it
 * creates the component. The component's initialize method wraps each builder value in an
 * InstanceFactory and wires it, together with every storage, repository, event handler and manager
 * factory, into providers. Most providers are wrapped in DoubleCheck, so each holds one instance
 * per component. Two DelegateFactory placeholders close dependency cycles; getSipSdk pulls the
 * whole chain lazily through the top provider.
 */
package com.daldevo.usip.sdk.di;

import com.daldevo.usip.sdk.SipSdk;
import com.daldevo.usip.sdk.USipSdk_Factory;
import com.daldevo.usip.sdk.data.datasource.logger.UCallStorageLogger_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UCallActionsRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UCallConferenceRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UCallHeadersRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UCallRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UCallStatisticsRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UIp4AccountRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UIpDualAccountRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.repository.UMediaRepository_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.CaCertsStorage;
import com.daldevo.usip.sdk.data.datasource.storage.UAccountStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UActiveCallsStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UAudioConferenceStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UAudioConfigStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UBasedOnParentInactiveCallsStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UCallMosStatisticsStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UCallStatisticsConfigStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UCallStatisticsStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UCodecStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UMediaStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UNetworkChangeCountStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UOptimisedCallStatisticsStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UOpusConfigStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.USipConfigStorage_Factory;
import com.daldevo.usip.sdk.data.datasource.storage.UTransportStorage_Factory;
import com.daldevo.usip.sdk.domain.audio.AudioRestarter_Factory;
import com.daldevo.usip.sdk.domain.codec.PjSipCodecSettingsRetriever_Factory;
import com.daldevo.usip.sdk.domain.codec.UCodecMapper_Factory;
import com.daldevo.usip.sdk.domain.codec.UCodecsProvider_Factory;
import com.daldevo.usip.sdk.domain.datetime.UTimeFactory_Factory;
import com.daldevo.usip.sdk.domain.dtmf.UDtmfCodeToEventConverter_Factory;
import com.daldevo.usip.sdk.domain.dtmf.UDtmfToneEventFactory_Factory;
import com.daldevo.usip.sdk.domain.events.DefaultSipEventListenerSafeHolder_Factory;
import com.daldevo.usip.sdk.domain.events.account.Ip4AccountRegistrationEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.account.IpDualAccountRegistrationEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.account.UIp4AccountEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.account.UIpDualAccountEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.account.UOutOfDialogEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallDtmfEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallIncomingCallEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallMediaStateEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallMessageEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallReinviteEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallStateEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.CallTransferEventHandler_Factory;
import com.daldevo.usip.sdk.domain.events.call.UCallEventHandler_Factory;
import com.daldevo.usip.sdk.domain.manager.UAccountManager_Factory;
import com.daldevo.usip.sdk.domain.manager.UEndpointManager_Factory;
import com.daldevo.usip.sdk.domain.manager.URequestsManager_Factory;
import com.daldevo.usip.sdk.domain.manager.UTransportManager_Factory;
import com.daldevo.usip.sdk.domain.model.UEndpoint_Factory;
import com.daldevo.usip.sdk.domain.module.SipModule;
import com.daldevo.usip.sdk.domain.statistics.DefaultStatisticsListenerSafeHolder_Factory;
import com.daldevo.usip.sdk.domain.transport.UIp4TransportFactory_Factory;
import com.daldevo.usip.sdk.domain.transport.UTransportConfigFactory_Factory;
import com.daldevo.usip.sdk.utils.USipMethodRunner_Factory;
import com.daldevo.usip.sdk.utils.call.UCallActionsLock_Factory;
import com.daldevo.usip.sdk.utils.errors.UErrorMapper_Factory;
import com.daldevo.usip.sdk.utils.log.ULogLevel;
import com.daldevo.usip.sdk.utils.log.ULogWriterFactory_Factory;
import com.daldevo.usip.sdk.utils.log.USipLogger_Factory;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;
import com.daldevo.usip.sdk.utils.network.UIp4ChangeHandler_Factory;
import com.daldevo.usip.sdk.utils.network.UIpDualChangeHandler_Factory;
import com.daldevo.usip.sdk.utils.network.USipUriValidator_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.evvotec.sip.sip.usip.USipAppLogger;

/**
 * Callers get the component only by calling builder(), setting values on it and then calling
 * build(); that sequence is the only path to a SipSdk.
 */
@DaggerGenerated
public final class DaggerUSipComponent {
  /**
   * Each call returns a new Builder with no shared state, so each built component has its own
   * separate set of DoubleCheck singletons.
   */
  public static USipComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the caller's values until build() reads them. Each setter overwrites the field and
   * returns this for chaining, so the last call wins. The boxed and reference-typed fields start
   * as null, which build() treats as "not set".
   */
  public static final class Builder implements USipComponent.Builder {
    /**
     * Required; build() turns it into a local provider that only UTransportConfigFactory receives.
     */
    public CaCertsStorage caCertsStorage;

    /**
     * Required; the statistics repository, the audio restarter and the SDK itself all share this
     * one instance.
     */
    public NetworkConnectionHandler connectionHandler;

    /**
     * Only useDefaults assigns this field, so build() fails on the log level check unless
     * useDefaults was called.
     */
    public ULogLevel logLevel;

    /**
     * Boxed Long so a missing value stays null and fails the check; setTimeout autoboxes its
     * primitive argument. Only URequestsManager consumes it.
     */
    public Long requestTimeout;

    /**
     * Boxed for the same null check as requestTimeout; only UCallActionsRepository consumes it.
     */
    public Long callActionsTimeout;

    /**
     * build() does not check this field, so leaving it null is allowed and reaches the SDK as a
     * null-capable provider.
     */
    public USipAppLogger appLogger;

    /**
     * Required; it passes unchanged to the SDK through nat64ModuleProvider.
     */
    public SipModule nat64Module;

    @Override
    public final USipComponent.Builder setCaCertsStorage(CaCertsStorage caCertsStorage) {
      this.caCertsStorage = caCertsStorage;
      return this;
    }

    @Override
    public final USipComponent.Builder setNetworkConnectionHandler(NetworkConnectionHandler connectionHandler) {
      this.connectionHandler = connectionHandler;
      return this;
    }

    /**
     * Sets the log level to VERBOSE and nothing else. The timeouts, certificate storage,
     * connection handler and SipModule still need their own setters.
     */
    @Override
    public final USipComponent.Builder useDefaults() {
      this.logLevel = ULogLevel.VERBOSE;
      return this;
    }

    /**
     * Only null fails build(), so any long value, including zero or a negative number, passes
     * through unchecked.
     */
    @Override
    public final USipComponent.Builder setTimeout(long requestTimeout) {
      this.requestTimeout = requestTimeout;
      return this;
    }

    @Override
    public final USipComponent.Builder setCallActionsTimeout(long callActionsTimeout) {
      this.callActionsTimeout = callActionsTimeout;
      return this;
    }

    @Override
    public final USipComponent.Builder setAppLogger(USipAppLogger appLogger) {
      this.appLogger = appLogger;
      return this;
    }

    /**
     * No null check happens here; passing null leaves the requirement unmet, and build() then
     * throws on it.
     */
    @Override
    public final USipComponent.Builder setNat64Module(SipModule nat64Module) {
      this.nat64Module = nat64Module;
      return this;
    }

    /**
     * The checks run in a fixed order: log level, connection handler, request timeout, call
     * actions timeout, certificate storage, then SipModule. The first null throws
     * IllegalStateException naming that class. For example, a builder that got every setter except
     * useDefaults fails on ULogLevel even if other values are also missing.
     */
    @Override
    public final USipComponent build() {
      Preconditions.checkBuilderRequirement(logLevel, ULogLevel.class);
      Preconditions.checkBuilderRequirement(connectionHandler, NetworkConnectionHandler.class);
      Preconditions.checkBuilderRequirement(requestTimeout, Long.class);
      Preconditions.checkBuilderRequirement(callActionsTimeout, Long.class);
      Preconditions.checkBuilderRequirement(caCertsStorage, CaCertsStorage.class);
      Preconditions.checkBuilderRequirement(nat64Module, SipModule.class);
      // The builder is read only while the component is constructed, so reassigning its fields
      // afterwards does not change this component.
      return new USipComponentImpl(this);
    }
  }

  /**
   * Keeps one provider per binding in fields that initialize assigns once. Fields typed as
   * concrete factories or as DelegateFactory keep those types because later lines pass them on or
   * call setDelegate on them.
   */
  public static final class USipComponentImpl implements USipComponent {
    public Provider uSipLoggerProvider;

    public Provider providesClientThreadDispatcherProvider;

    public Provider defaultSipEventListenerSafeHolderProvider;

    public Provider uEndpointProvider;

    public Provider uTransportConfigFactoryProvider;

    public Provider uIp4TransportFactoryProvider;

    public Provider uTransportStorageProvider;

    public Provider uAudioConfigStorageProvider;

    public Provider uSipConfigStorageProvider;

    public Provider uLogWriterFactoryProvider;

    public Provider uEndpointManagerProvider;

    public Provider uTransportManagerProvider;

    public Provider uAccountStorageProvider;

    /**
     * Empty placeholder for the IPv4 account repository. The registration event handler needs it
     * before the real repository can be built, because that repository itself depends on the
     * handler.
     */
    public DelegateFactory uIp4AccountRepositoryProvider;

    public Provider ip4AccountRegistrationEventHandlerProvider;

    public Provider uIp4AccountEventHandlerProvider;

    public Provider providesIODispatcherProvider;

    public Provider uRequestsManagerProvider;

    public Provider uOutOfDialogEventHandlerProvider;

    public Provider providesPjsipThreadDispatcherProvider;

    public Provider uErrorMapperProvider;

    public Provider uSipMethodRunnerProvider;

    public Provider uActiveCallsStorageProvider;

    public Provider providesActiveCallsStorageTransactionProvider;

    public Provider uBasedOnParentInactiveCallsStorageProvider;

    public Provider providesBasedOnParentInactiveCallsStorageTransactionProvider;

    /**
     * Empty placeholder for the call event handler. The call repository and both account
     * repositories receive it before its delegate is set.
     */
    public DelegateFactory bindProvider;

    public Provider uAudioConferenceStorageProvider;

    public Provider providesAudioConferenceStorageTransactionProvider;

    public Provider uSipUriValidatorProvider;

    public Provider uTimeFactoryProvider;

    public Provider uLifeCycleImplProvider;

    public Provider provideLifeCycleFnRunnerProvider;

    /**
     * This raw factory is not DoubleCheck-wrapped. Its only consumer is
     * providesCallRepositoryProvider, which is scoped, so the instance callers see is still cached
     * there.
     */
    public UCallRepository_Factory uCallRepositoryProvider;

    public Provider uCallStorageLoggerProvider;

    public Provider providesCallRepositoryProvider;

    public Provider callStateEventHandlerProvider;

    public Provider uMediaStorageProvider;

    public Provider uMediaRepositoryProvider;

    public Provider callConferenceRepositoryProvider;

    public Provider callMediaStateEventHandlerProvider;

    public Provider callTransferEventHandlerProvider;

    public Provider uDtmfCodeToEventConverterProvider;

    public Provider uDtmfToneEventFactoryProvider;

    public Provider callDtmfEventHandlerProvider;

    public Provider callMessageEventHandlerProvider;

    public Provider callReinviteEventHandlerProvider;

    public Provider callIncomingCallEventHandlerProvider;

    public Provider uIpDualAccountRegistrationEventHandlerProvider;

    public Provider uIpDualAccountEventHandlerProvider;

    /**
     * This unscoped factory is used only to build the scoped ipDualAccountRepositoryProvider
     * below.
     */
    public UIpDualAccountRepository_Factory uIpDualAccountRepositoryProvider;

    public Provider ipDualAccountRepositoryProvider;

    /**
     * Kept as a field only to be wrapped once in DoubleCheck; other code reaches the account
     * manager through uAccountManagerProvider.
     */
    public UAccountManager_Factory uAccountManagerFactory;

    public Provider uAccountManagerProvider;

    public Provider callActionsTimeoutProvider;

    public UCallActionsRepository_Factory uCallActionsRepositoryProvider;

    public Provider uCallActionsLockProvider;

    public Provider providesCallActionsRepositoryProvider;

    public UCallHeadersRepository_Factory uCallHeadersRepositoryProvider;

    public Provider callHeadersRepositoryProvider;

    public Provider uOptimisedCallStatisticsStorageProvider;

    public Provider uCallStatisticsStorageProvider;

    public Provider uCallMosStatisticsStorageProvider;

    public Provider connectionHandlerProvider;

    public Provider uNetworkChangeCountStorageProvider;

    public Provider defaultStatisticsListenerSafeHolderProvider;

    public UCallStatisticsRepository_Factory uCallStatisticsRepositoryProvider;

    public Provider callStatisticsRepositoryProvider;

    public Provider uCodecsProvider;

    public UCodecMapper_Factory uCodecMapperProvider;

    public Provider codecMapperProvider;

    public PjSipCodecSettingsRetriever_Factory pjSipCodecSettingsRetrieverProvider;

    public Provider codecSettingsRetrieverProvider;

    public Provider uCodecStorageProvider;

    public Provider uOpusConfigStorageProvider;

    public Provider uCallStatisticsConfigStorageProvider;

    public Provider audioRestarterProvider;

    /**
     * No DoubleCheck caching is added to this provider. Both IP change handlers pull the coroutine
     * scope directly from it.
     */
    public UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory providesIpChangesCoroutineScopeProvider;

    public Provider uIp4ChangeHandlerProvider;

    public Provider uIpDualChangeHandlerProvider;

    public Provider logLevelProvider;

    public Provider appLoggerProvider;

    public Provider nat64ModuleProvider;

    public Provider provideLifeCycleProvider;

    public Provider uSipSdkProvider;

    /**
     * Private, so only Builder.build() can create a component, and only after its checks pass.
     */
    private USipComponentImpl(DaggerUSipComponent.Builder builder) {

      initialize(builder);

    }

    /**
     * Each provider must be assigned before any line that passes it to a factory, because
     * factories capture the reference when they are constructed; a field still null at that moment
     * would be stored as null. The two DelegateFactory fields are the exception: they are created
     * empty early and filled later. DoubleCheck defers creation to the first get() and caches the
     * result.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerUSipComponent.Builder builder) {
      // Created first because almost every later factory takes the logger.
      this.uSipLoggerProvider = DoubleCheck.provider(USipLogger_Factory.create());
      this.providesClientThreadDispatcherProvider = DoubleCheck.provider(UtilsModule_Companion_ProvidesClientThreadDispatcherFactory.create());
      // Scoped, so every handler that reports to the client listener shares the same holder. The
      // holder uses the client-thread dispatcher created on the line above.
      this.defaultSipEventListenerSafeHolderProvider = DoubleCheck.provider(new DefaultSipEventListenerSafeHolder_Factory(providesClientThreadDispatcherProvider, uSipLoggerProvider));
      // The one endpoint instance that the managers, the URI validator, the codec chain and the IP
      // change handlers all share.
      this.uEndpointProvider = DoubleCheck.provider(new UEndpoint_Factory(uSipLoggerProvider, defaultSipEventListenerSafeHolderProvider));
      // A local rather than a field because only the transport config factory uses it; build() has
      // already rejected a null value.
      Provider caCertsStorageProvider = InstanceFactory.create(builder.caCertsStorage);
      this.uTransportConfigFactoryProvider = DoubleCheck.provider(new UTransportConfigFactory_Factory(caCertsStorageProvider, uSipLoggerProvider));
      // Left unscoped; the endpoint manager and the IPv4 change handler both pull transport
      // factories from it.
      this.uIp4TransportFactoryProvider = new UIp4TransportFactory_Factory(uTransportConfigFactoryProvider);
      this.uTransportStorageProvider = DoubleCheck.provider(UTransportStorage_Factory.create());
      this.uAudioConfigStorageProvider = DoubleCheck.provider(UAudioConfigStorage_Factory.create());
      this.uSipConfigStorageProvider = DoubleCheck.provider(USipConfigStorage_Factory.create());
      this.uLogWriterFactoryProvider = DoubleCheck.provider(ULogWriterFactory_Factory.create());
      this.uEndpointManagerProvider = DoubleCheck.provider(new UEndpointManager_Factory(uEndpointProvider, uIp4TransportFactoryProvider, uTransportStorageProvider, uAudioConfigStorageProvider, uSipConfigStorageProvider, uLogWriterFactoryProvider, uSipLoggerProvider));
      this.uTransportManagerProvider = DoubleCheck.provider(new UTransportManager_Factory(uEndpointProvider, uTransportConfigFactoryProvider, uTransportStorageProvider, uAudioConfigStorageProvider));
      this.uAccountStorageProvider = DoubleCheck.provider(UAccountStorage_Factory.create());
      // Calling get() on this placeholder before setDelegate further down would fail. This is
      // avoided because DoubleCheck wrappers resolve it only on first use, after initialize has
      // finished.
      this.uIp4AccountRepositoryProvider = new DelegateFactory<>();
      // Receives the still-empty placeholder. The handler is built lazily, so by the time it asks
      // for the repository the delegate is already set.
      this.ip4AccountRegistrationEventHandlerProvider = DoubleCheck.provider(new Ip4AccountRegistrationEventHandler_Factory(uIp4AccountRepositoryProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider));
      this.uIp4AccountEventHandlerProvider = DoubleCheck.provider(new UIp4AccountEventHandler_Factory(ip4AccountRegistrationEventHandlerProvider));
      // Uses the shared static factory instance instead of a create() call; the requests manager,
      // the statistics repository and the audio restarter all receive this IO dispatcher.
      this.providesIODispatcherProvider = DoubleCheck.provider(UtilsModule_Companion_ProvidesIODispatcherFactory.InstanceHolder.INSTANCE);
      // A local because only the requests manager needs the request timeout.
      Provider requestTimeoutProvider = InstanceFactory.create(builder.requestTimeout);
      this.uRequestsManagerProvider = DoubleCheck.provider(new URequestsManager_Factory(providesIODispatcherProvider, uAccountStorageProvider, requestTimeoutProvider, uSipLoggerProvider));
      // Unscoped; both the IPv4 and the dual-stack account repositories receive this out-of-dialog
      // handler.
      this.uOutOfDialogEventHandlerProvider = new UOutOfDialogEventHandler_Factory(uRequestsManagerProvider);
      this.providesPjsipThreadDispatcherProvider = DoubleCheck.provider(UtilsModule_Companion_ProvidesPjsipThreadDispatcherFactory.create());
      this.uErrorMapperProvider = DoubleCheck.provider(new UErrorMapper_Factory());
      // Scoped method runner built from the error mapper, the logger and the pjsip-thread
      // dispatcher. The call state handler, the statistics repository, the audio restarter and the
      // IPv4 change handler all share it.
      this.uSipMethodRunnerProvider = DoubleCheck.provider(new USipMethodRunner_Factory(uErrorMapperProvider, uSipLoggerProvider, providesPjsipThreadDispatcherProvider));
      this.uActiveCallsStorageProvider = DoubleCheck.provider(UActiveCallsStorage_Factory.create());
      // The transaction wrapper over active-call storage, scoped so all its users share one
      // wrapper. The call, conference, actions and headers repositories and the storage logger go
      // through it, while the statistics repository takes the raw storage instead.
      this.providesActiveCallsStorageTransactionProvider = DoubleCheck.provider(new CallModule_Companion_ProvidesActiveCallsStorageTransactionFactory(uActiveCallsStorageProvider));
      this.uBasedOnParentInactiveCallsStorageProvider = DoubleCheck.provider(UBasedOnParentInactiveCallsStorage_Factory.create());
      this.providesBasedOnParentInactiveCallsStorageTransactionProvider = DoubleCheck.provider(new CallModule_Companion_ProvidesBasedOnParentInactiveCallsStorageTransactionFactory(uBasedOnParentInactiveCallsStorageProvider));
      // Second placeholder; it is set to the call event handler once all seven per-event handlers
      // exist.
      this.bindProvider = new DelegateFactory<>();
      this.uAudioConferenceStorageProvider = DoubleCheck.provider(new UAudioConferenceStorage_Factory(uSipLoggerProvider));
      this.providesAudioConferenceStorageTransactionProvider = DoubleCheck.provider(new CallModule_Companion_ProvidesAudioConferenceStorageTransactionFactory(uAudioConferenceStorageProvider));
      this.uSipUriValidatorProvider = DoubleCheck.provider(new USipUriValidator_Factory(uEndpointProvider));
      this.uTimeFactoryProvider = DoubleCheck.provider(UTimeFactory_Factory.create());
      // Scoped so that the runner below and the lifecycle provided to the SDK wrap the same
      // implementation instance.
      this.uLifeCycleImplProvider = DoubleCheck.provider(new SdkModule_Companion_ProvideUSipLifeCycleImplFactory());
      this.provideLifeCycleFnRunnerProvider = DoubleCheck.provider(new SdkModule_Companion_ProvideLifeCycleFnRunnerFactory(uLifeCycleImplProvider));
      // Receives bindProvider while it is still empty. This closes a cycle: the call repository
      // needs the call event handler, which needs handlers that need the call repository.
      this.uCallRepositoryProvider = new UCallRepository_Factory(uAccountStorageProvider, providesActiveCallsStorageTransactionProvider, providesBasedOnParentInactiveCallsStorageTransactionProvider, uSipConfigStorageProvider, bindProvider, providesAudioConferenceStorageTransactionProvider, uSipUriValidatorProvider, uTimeFactoryProvider, uSipLoggerProvider, provideLifeCycleFnRunnerProvider);
      this.uCallStorageLoggerProvider = DoubleCheck.provider(new UCallStorageLogger_Factory(providesActiveCallsStorageTransactionProvider, providesBasedOnParentInactiveCallsStorageTransactionProvider, uSipLoggerProvider));
      // The call repository consumers actually receive. It combines the raw repository factory
      // with the storage logger, and DoubleCheck makes it one instance.
      this.providesCallRepositoryProvider = DoubleCheck.provider(new CallModule_Companion_ProvidesCallRepositoryFactory(uCallRepositoryProvider, uCallStorageLoggerProvider));
      // Several handlers depend on the scoped call repository. The repository, through
      // bindProvider, depends on the call event handler built from these same handlers.
      this.callStateEventHandlerProvider = DoubleCheck.provider(new CallStateEventHandler_Factory(providesPjsipThreadDispatcherProvider, uSipMethodRunnerProvider, providesCallRepositoryProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider));
      this.uMediaStorageProvider = DoubleCheck.provider(UMediaStorage_Factory.create());
      this.uMediaRepositoryProvider = DoubleCheck.provider(new UMediaRepository_Factory(uMediaStorageProvider));
      this.callConferenceRepositoryProvider = DoubleCheck.provider(new UCallConferenceRepository_Factory(providesActiveCallsStorageTransactionProvider, providesAudioConferenceStorageTransactionProvider, uSipLoggerProvider));
      // Needs the endpoint manager, the media repository and the conference repository; this is
      // the only handler here that touches the conference repository.
      this.callMediaStateEventHandlerProvider = DoubleCheck.provider(new CallMediaStateEventHandler_Factory(uEndpointManagerProvider, uMediaRepositoryProvider, callConferenceRepositoryProvider, uSipLoggerProvider));
      this.callTransferEventHandlerProvider = DoubleCheck.provider(new CallTransferEventHandler_Factory(providesCallRepositoryProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider));
      this.uDtmfCodeToEventConverterProvider = DoubleCheck.provider(UDtmfCodeToEventConverter_Factory.create());
      // The tone event factory is scoped and shared between the DTMF event handler and the call
      // actions repository.
      this.uDtmfToneEventFactoryProvider = DoubleCheck.provider(new UDtmfToneEventFactory_Factory(uDtmfCodeToEventConverterProvider));
      this.callDtmfEventHandlerProvider = DoubleCheck.provider(new CallDtmfEventHandler_Factory(uDtmfToneEventFactoryProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider));
      this.callMessageEventHandlerProvider = DoubleCheck.provider(new CallMessageEventHandler_Factory(defaultSipEventListenerSafeHolderProvider));
      this.callReinviteEventHandlerProvider = DoubleCheck.provider(new CallReinviteEventHandler_Factory(providesCallRepositoryProvider, defaultSipEventListenerSafeHolderProvider));
      this.callIncomingCallEventHandlerProvider = DoubleCheck.provider(new CallIncomingCallEventHandler_Factory(providesCallRepositoryProvider));
      // Resolves the cyclic dependency: the delegate may be set only once
      Provider callEventHandlerProvider = DoubleCheck.provider(new UCallEventHandler_Factory(callStateEventHandlerProvider, callMediaStateEventHandlerProvider, callTransferEventHandlerProvider, callDtmfEventHandlerProvider, callMessageEventHandlerProvider, callReinviteEventHandlerProvider, callIncomingCallEventHandlerProvider));
      // From this point, bindProvider.get() returns the one UCallEventHandler instance. The
      // delegate must be set before anything resolves bindProvider.
      DelegateFactory.setDelegate(bindProvider, callEventHandlerProvider);
      // Built only now because it needs bindProvider, which has just been set. Indirectly it also
      // needs itself through the registration handler, and the next line closes that loop.
      Provider ip4AccountRepositoryProvider = DoubleCheck.provider(new UIp4AccountRepository_Factory(uAccountStorageProvider, uSipConfigStorageProvider, uAudioConfigStorageProvider, uTransportStorageProvider, uIp4AccountEventHandlerProvider, uOutOfDialogEventHandlerProvider, bindProvider, uSipLoggerProvider));
      DelegateFactory.setDelegate(uIp4AccountRepositoryProvider, ip4AccountRepositoryProvider);
      // The dual-stack registration handler depends on the transport manager rather than its
      // repository, so no placeholder is needed for it.
      this.uIpDualAccountRegistrationEventHandlerProvider = DoubleCheck.provider(new IpDualAccountRegistrationEventHandler_Factory(uTransportManagerProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider));
      this.uIpDualAccountEventHandlerProvider = DoubleCheck.provider(new UIpDualAccountEventHandler_Factory(uIpDualAccountRegistrationEventHandlerProvider));
      this.uIpDualAccountRepositoryProvider = new UIpDualAccountRepository_Factory(uTransportManagerProvider, uAccountStorageProvider, uSipConfigStorageProvider, uAudioConfigStorageProvider, uTransportStorageProvider, uOutOfDialogEventHandlerProvider, uIpDualAccountEventHandlerProvider, bindProvider, defaultSipEventListenerSafeHolderProvider, uSipLoggerProvider);
      this.ipDualAccountRepositoryProvider = DoubleCheck.provider(uIpDualAccountRepositoryProvider);
      // Receives the DelegateFactory field rather than the local provider; both resolve to the
      // same scoped IPv4 repository.
      this.uAccountManagerFactory = new UAccountManager_Factory(uIp4AccountRepositoryProvider, ipDualAccountRepositoryProvider, uIp4AccountEventHandlerProvider);
      this.uAccountManagerProvider = DoubleCheck.provider(uAccountManagerFactory);
      this.callActionsTimeoutProvider = InstanceFactory.create(builder.callActionsTimeout);
      // Call actions timeout and active-call transactions feed this unscoped factory; only the
      // scoped wrapper two lines down uses it.
      this.uCallActionsRepositoryProvider = new UCallActionsRepository_Factory(providesActiveCallsStorageTransactionProvider, callActionsTimeoutProvider, uMediaStorageProvider, uSipUriValidatorProvider, uDtmfToneEventFactoryProvider, uSipLoggerProvider);
      // Scoped, so the call actions repository and the dual-stack IP change handler share one lock
      // instance.
      this.uCallActionsLockProvider = DoubleCheck.provider(UCallActionsLock_Factory.create());
      this.providesCallActionsRepositoryProvider = DoubleCheck.provider(new CallModule_Companion_ProvidesCallActionsRepositoryFactory(uCallActionsRepositoryProvider, uCallStorageLoggerProvider, uCallActionsLockProvider));
      this.uCallHeadersRepositoryProvider = new UCallHeadersRepository_Factory(providesActiveCallsStorageTransactionProvider, uSipLoggerProvider);
      this.callHeadersRepositoryProvider = DoubleCheck.provider(uCallHeadersRepositoryProvider);
      this.uOptimisedCallStatisticsStorageProvider = DoubleCheck.provider(UOptimisedCallStatisticsStorage_Factory.create());
      this.uCallStatisticsStorageProvider = DoubleCheck.provider(UCallStatisticsStorage_Factory.create());
      this.uCallMosStatisticsStorageProvider = DoubleCheck.provider(UCallMosStatisticsStorage_Factory.create());
      // Shared by the statistics repository, the audio restarter and the SDK.
      this.connectionHandlerProvider = InstanceFactory.create(builder.connectionHandler);
      this.uNetworkChangeCountStorageProvider = DoubleCheck.provider(UNetworkChangeCountStorage_Factory.create());
      this.defaultStatisticsListenerSafeHolderProvider = DoubleCheck.provider(new DefaultStatisticsListenerSafeHolder_Factory(providesClientThreadDispatcherProvider, uSipLoggerProvider));
      // Unlike the other call repositories, this one reads the raw active-calls storage rather
      // than its transaction wrapper. It also combines the three statistics storages with the
      // network-change count.
      this.uCallStatisticsRepositoryProvider = new UCallStatisticsRepository_Factory(uSipMethodRunnerProvider, providesIODispatcherProvider, uActiveCallsStorageProvider, uOptimisedCallStatisticsStorageProvider, uCallStatisticsStorageProvider, uCallMosStatisticsStorageProvider, uSipLoggerProvider, uTimeFactoryProvider, connectionHandlerProvider, uAudioConfigStorageProvider, uNetworkChangeCountStorageProvider, defaultStatisticsListenerSafeHolderProvider);
      this.callStatisticsRepositoryProvider = DoubleCheck.provider(uCallStatisticsRepositoryProvider);
      this.uCodecsProvider = DoubleCheck.provider(UCodecsProvider_Factory.create());
      this.uCodecMapperProvider = new UCodecMapper_Factory(uCodecsProvider);
      this.codecMapperProvider = DoubleCheck.provider(uCodecMapperProvider);
      // The codec chain runs from the codec provider to the mapper, then to the settings
      // retriever, then to codec storage. Each link is scoped, and the endpoint is shared.
      this.pjSipCodecSettingsRetrieverProvider = new PjSipCodecSettingsRetriever_Factory(uEndpointProvider, codecMapperProvider);
      this.codecSettingsRetrieverProvider = DoubleCheck.provider(pjSipCodecSettingsRetrieverProvider);
      this.uCodecStorageProvider = DoubleCheck.provider(new UCodecStorage_Factory(uEndpointProvider, codecSettingsRetrieverProvider, codecMapperProvider, uSipLoggerProvider));
      this.uOpusConfigStorageProvider = DoubleCheck.provider(UOpusConfigStorage_Factory.create());
      this.uCallStatisticsConfigStorageProvider = DoubleCheck.provider(UCallStatisticsConfigStorage_Factory.create());
      this.audioRestarterProvider = DoubleCheck.provider(new AudioRestarter_Factory(uSipMethodRunnerProvider, providesIODispatcherProvider, providesCallRepositoryProvider, uEndpointManagerProvider, connectionHandlerProvider, uSipLoggerProvider));
      // Both change handlers below receive this unscoped provider, which is built on the
      // pjsip-thread dispatcher.
      this.providesIpChangesCoroutineScopeProvider = new UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory(providesPjsipThreadDispatcherProvider);
      // IPv4 change handling uses the transport factory and transport storage directly.
      this.uIp4ChangeHandlerProvider = DoubleCheck.provider(new UIp4ChangeHandler_Factory(uEndpointProvider, uIp4TransportFactoryProvider, uTransportStorageProvider, uAccountStorageProvider, providesIpChangesCoroutineScopeProvider, defaultSipEventListenerSafeHolderProvider, uSipMethodRunnerProvider, uSipLoggerProvider));
      // Dual-stack change handling goes through the transport manager and the shared call actions
      // lock.
      this.uIpDualChangeHandlerProvider = DoubleCheck.provider(new UIpDualChangeHandler_Factory(uEndpointProvider, uTransportManagerProvider, uAccountStorageProvider, providesIpChangesCoroutineScopeProvider, defaultSipEventListenerSafeHolderProvider, uCallActionsLockProvider, uSipLoggerProvider));
      this.logLevelProvider = InstanceFactory.create(builder.logLevel);
      // createNullable accepts null, which matches build() leaving the app logger unchecked. The
      // log level and the SipModule on the lines around it use create, which requires a non-null
      // value; build() guarantees that.
      this.appLoggerProvider = InstanceFactory.createNullable(builder.appLogger);
      this.nat64ModuleProvider = InstanceFactory.create(builder.nat64Module);
      // Shares the scoped lifecycle implementation with provideLifeCycleFnRunnerProvider, so the
      // SDK and the call repository see one lifecycle.
      this.provideLifeCycleProvider = DoubleCheck.provider(new SdkModule_Companion_ProvideLifeCycleFactory(uLifeCycleImplProvider));
      // Must be assigned last because it references nearly every field above. It is scoped, so all
      // of this wiring produces at most one SDK per component.
      this.uSipSdkProvider = DoubleCheck.provider(new USipSdk_Factory(uEndpointManagerProvider, uTransportManagerProvider, uAccountManagerProvider, uRequestsManagerProvider, providesCallRepositoryProvider, callConferenceRepositoryProvider, providesCallActionsRepositoryProvider, callHeadersRepositoryProvider, callStatisticsRepositoryProvider, uCodecStorageProvider, uOpusConfigStorageProvider, uCallStatisticsConfigStorageProvider, uAudioConfigStorageProvider, defaultSipEventListenerSafeHolderProvider, defaultStatisticsListenerSafeHolderProvider, connectionHandlerProvider, audioRestarterProvider, uIp4ChangeHandlerProvider, uIpDualChangeHandlerProvider, uSipConfigStorageProvider, uSipMethodRunnerProvider, uSipLoggerProvider, logLevelProvider, appLoggerProvider, nat64ModuleProvider, provideLifeCycleProvider, provideLifeCycleFnRunnerProvider));
    }

    /**
     * The first call builds the SDK and, through the providers, each dependency it reaches. Later
     * calls return the cached instance. The cast is needed because the provider field is a raw
     * type.
     */
    @Override
    public final SipSdk getSipSdk() {
      return (SipSdk) uSipSdkProvider.get();
    }
  }
}
