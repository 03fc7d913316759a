/*
 * Assembles the meeting feature's object graph out of Dagger factories. Builder collects module
 * instances; build checks the two required modules and fills in the rest, then constructs
 * MeetingComponentImpl. Its constructor runs initialize, which creates the providers in dependency
 * order so each factory captures providers that are already assigned. The three inject methods
 * then pull interactors, mappers and EglBase from those providers into the connection service, its
 * binder and the fragment view-model factory. Objects behind DoubleCheck providers live as long as
 * one MeetingComponentImpl, and a second component built from another build call gets its own set.
 */
package net.evvotec.anymeeting.meeting.di;

import am.webrtc.EglBase;

import android.content.Context;

import android.media.AudioManager;
import android.net.ConnectivityManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import net.evvotec.anymeeting.common.data.cache.DeviceIdStorage_Factory;
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper_Factory;
import net.evvotec.anymeeting.meeting.data.repository.MeetingApiRepository_Factory;
import net.evvotec.anymeeting.meeting.data.repository.MeetingStorageRepository_Factory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideAudioFocusMonitorFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideAudioManagerCallModeMonitorFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideAudioStreamManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideBluetoothUtilFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideCallsMonitorFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideTelephonyManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule_ProvideWiredHeadPhonesUtilFactory;
import net.evvotec.anymeeting.meeting.di.data.JanusModule_ProvideAnnotationsDataMapperFactory;
import net.evvotec.anymeeting.meeting.di.data.JanusModule_ProvideCameraApiFactory;
import net.evvotec.anymeeting.meeting.di.data.JanusModule_ProvideHardwareDataMapperFactory;
import net.evvotec.anymeeting.meeting.di.data.JanusModule_ProvideSocketMapperFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideAnnotationInManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideAnnotationOutManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideAttendeeManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideAudioManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideChatManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideE2eeManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideEglBaseFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideEmojiManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideFireFlowManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideFireFlowSocketFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideIncomingScreenshareManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideIncomingVideoManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideJanusSocketFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideJoinRequestsManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideManagerListFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideMediaManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideMeetingAnalyticsManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideMeetingManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideMeetingNetworkManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideMeetingStatsManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNetworkBandwidthObserverFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNetworkConnectionObserverFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNetworkManagerConfigFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNetworkObserverFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNodeSocketFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideNotesManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideOutgoingScreenShareManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideOutgoingVideoManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvidePublisherConfigFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideRtcConnectionFactoryFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideRtcPeerFactoryFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideSettingsManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideSocketConnectionFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideSocketDispatcherFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideSpeedTestFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideSubscriberConfigFactory;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule_ProvideVideoPreviewManagerFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideConverterFactoryFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideCoroutineDispatcherFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideFirebirdApiFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideFirebirdAuthenticatedApiFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideFirebirdDataMapperFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideGsonFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideOkHttpClientFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideRestApiServiceGeneratorFactory;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule_ProvideRetrofitBuilderFactory;
import net.evvotec.anymeeting.meeting.di.modules.ContextModule_ProvideAppPrefsStorageFactory;
import net.evvotec.anymeeting.meeting.di.modules.ContextModule_ProvideContextFactory;
import net.evvotec.anymeeting.meeting.di.modules.ContextModule_ProvideDebugPrefsStorageFactory;
import net.evvotec.anymeeting.meeting.di.modules.ContextModule_ProvideUserPrefsStorageFactory;
import net.evvotec.anymeeting.meeting.di.modules.DependenciesModule_ProvideMeetingDependenciesFactory;
import net.evvotec.anymeeting.meeting.di.modules.DependenciesModule_ProvideUserInfoProviderFactory;
import net.evvotec.anymeeting.meeting.di.modules.NotificationsModule_ProvideNotificationMapperFactory;
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.AttendeeInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper_Factory;
import net.evvotec.anymeeting.meeting.data.repository.CallConnectionRepository_Factory;
import net.evvotec.anymeeting.meeting.data.repository.MeetingRepository_Factory;
import net.evvotec.anymeeting.meeting.di.data.ConnectionServiceModule;
import net.evvotec.anymeeting.meeting.di.data.JanusModule;
import net.evvotec.anymeeting.meeting.di.data.MeetingModule;
import net.evvotec.anymeeting.meeting.di.data.RestApiModule;
import net.evvotec.anymeeting.meeting.di.data.SocketModule;
import net.evvotec.anymeeting.meeting.di.data.SocketModule_ProvideOkHttpClientFactory;
import net.evvotec.anymeeting.meeting.di.modules.ContextModule;
import net.evvotec.anymeeting.meeting.di.modules.DependenciesModule;
import net.evvotec.anymeeting.meeting.di.modules.NotificationsModule;
import net.evvotec.anymeeting.meeting.di.modules.NotificationsModule_ProvideNotificationManagerCompatFactory;
import net.evvotec.anymeeting.meeting.di.modules.NotificationsModule_ProvideNotificationManagerFactory;
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.IAttendeeInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.chat.ChatInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.join.IMeetingJoinInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.join.MeetingJoinInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingLoadInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.MeetingConfigInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.MeetingInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.MeetingLoadInteractor_Factory;
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper;
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper;
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOptionsMapper;
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper;
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService;
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionServiceBinder;
import net.evvotec.anymeeting.meeting.ui.service.observers.JoinRequestsObserver;
import net.evvotec.anymeeting.meeting.ui.service.observers.MeetingStartObserver;
import net.evvotec.anymeeting.meeting.ui.service.observers.NotificationsObserver;
import net.evvotec.anymeeting.meeting.ui.service.observers.ScreenOverlayWindowsObserver;
import net.evvotec.anymeeting.meeting.ui.service.observers.ServiceStateObserver;
import net.evvotec.anymeeting.meeting.ui.service.observers.VolumeChangeObserver;
import net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory;

/**
 * Cannot be instantiated; builder() is its only entry point, and all wiring lives in the nested
 * Builder and MeetingComponentImpl.
 */
@DaggerGenerated
public final class DaggerMeetingComponent {

    /**
     * Each setter returns this so calls chain, and calling the same setter twice keeps only the
     * last module passed.
     */
    public static final class Builder {
        public ConnectionServiceModule connectionServiceModule;

        public ContextModule contextModule;

        public DependenciesModule dependenciesModule;

        public JanusModule janusModule;

        public MeetingModule meetingModule;

        public NotificationsModule notificationsModule;

        public RestApiModule restApiModule;

        public SocketModule socketModule;

        private Builder() {
        }

        public Builder connectionServiceModule(ConnectionServiceModule connectionServiceModule) {
            // checkNotNull throws NullPointerException on null. A caller who wants the default
            // module leaves the setter uncalled instead of passing null.
            this.connectionServiceModule = Preconditions.checkNotNull(connectionServiceModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder dependenciesModule(DependenciesModule dependenciesModule) {
            this.dependenciesModule = Preconditions.checkNotNull(dependenciesModule);
            return this;
        }

        public Builder janusModule(JanusModule janusModule) {
            this.janusModule = Preconditions.checkNotNull(janusModule);
            return this;
        }

        public Builder meetingModule(MeetingModule meetingModule) {
            this.meetingModule = Preconditions.checkNotNull(meetingModule);
            return this;
        }

        public Builder notificationsModule(NotificationsModule notificationsModule) {
            this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
            return this;
        }

        public Builder restApiModule(RestApiModule restApiModule) {
            this.restApiModule = Preconditions.checkNotNull(restApiModule);
            return this;
        }

        public Builder socketModule(SocketModule socketModule) {
            this.socketModule = Preconditions.checkNotNull(socketModule);
            return this;
        }

        /**
         * ContextModule and DependenciesModule carry state and must be given; the stateless
         * modules are created here when the caller gave none.
         */
        public MeetingComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the module class when
            // that module was never set, so build fails before any provider exists.
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            Preconditions.checkBuilderRequirement(dependenciesModule, DependenciesModule.class);
            // Defaults are written back into the builder. A second build on the same builder
            // therefore reuses these module objects, but still returns a new component with its
            // own cached instances.
            if (connectionServiceModule == null) {
                this.connectionServiceModule = new ConnectionServiceModule();
            }
            if (janusModule == null) {
                this.janusModule = new JanusModule();
            }
            if (meetingModule == null) {
                this.meetingModule = new MeetingModule();
            }
            if (notificationsModule == null) {
                this.notificationsModule = new NotificationsModule();
            }
            if (restApiModule == null) {
                this.restApiModule = new RestApiModule();
            }
            if (socketModule == null) {
                this.socketModule = new SocketModule();
            }
            // Arguments are positional and must match the constructor's module order.
            return new MeetingComponentImpl(connectionServiceModule, contextModule, dependenciesModule, janusModule,
                    meetingModule, notificationsModule, restApiModule, socketModule);
        }
    }

    private DaggerMeetingComponent() {
    }

    /**
     * Each call returns a fresh, empty builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one provider per binding. Most fields use the raw Provider type, so the compiler does
     * not check what a provider yields, and a mismatch shows up as ClassCastException where the
     * value is assigned or used.
     */
    public static final class MeetingComponentImpl implements MeetingComponent {
        /**
         * Not wrapped in DoubleCheck: each get asks ContextModule again. Most providers below
         * depend on it, either directly or through others.
         */
        public Provider<Context> contextProvider;

        public Provider provider1;

        public Provider provider2;

        public Provider provider3;

        public Provider provider4;

        public Provider provider5;

        public Provider provider6;

        public Provider provider7;

        public Provider provider8;

        public Provider provider9;

        public Provider provider10;

        public Provider provider11;

        public Provider provider12;

        public Provider provider13;

        public Provider provider14;

        public Provider provider15;

        public Provider provider16;

        public Provider provider17;

        public Provider provider18;

        public Provider provider19;

        public Provider provider20;

        public Provider provider21;

        public Provider provider22;

        public Provider provider23;

        public Provider provider24;

        public Provider provider25;

        public Provider provider26;

        public CallConnectionRepository_Factory callConnectionRepositoryFactory;

        public Provider provider27;

        public Provider provider28;

        public SocketModule_ProvideOkHttpClientFactory provideOkHttpClientFactory;

        public Provider provider29;

        public Provider provider30;

        public Provider provider31;

        public Provider provider32;

        public Provider<EglBase> eglBaseProvider;

        public Provider provider33;

        public Provider provider34;

        public Provider provider35;

        public Provider provider36;

        public Provider provider37;

        public Provider provider38;

        public Provider provider39;

        public Provider provider40;

        public Provider provider41;

        public Provider provider42;

        public Provider provider43;

        public Provider provider44;

        public Provider provider45;

        public Provider provider46;

        public Provider provider47;

        public Provider provider48;

        public Provider provider49;

        public Provider provider50;

        public Provider provider51;

        public Provider provider52;

        public Provider provider53;

        public Provider provider54;

        public Provider provider55;

        public Provider provider56;

        public Provider provider57;

        public Provider provider58;

        public Provider provider59;

        public Provider provider60;

        public Provider provider61;

        public Provider provider62;

        public Provider provider63;

        public Provider provider64;

        public Provider provider65;

        public Provider provider66;

        public Provider provider67;

        public MeetingChatDataMapper_Factory meetingChatDataMapperFactory;

        public MeetingRepository_Factory meetingRepositoryFactory;

        public Provider provider68;

        public MeetingInteractor_Factory meetingInteractorFactory;

        public Provider<IMeetingInteractor> meetingInteractorProvider;

        public MeetingConfigInteractor_Factory meetingConfigInteractorFactory;

        public Provider<IMeetingConfigInteractor> meetingConfigInteractorProvider;

        public ChatInteractor_Factory chatInteractorFactory;

        public Provider<IChatInteractor> chatInteractorProvider;

        public AttendeeInteractor_Factory attendeeInteractorFactory;

        public Provider<IAttendeeInteractor> attendeeInteractorProvider;

        public Provider provider69;

        public NotificationsModule_ProvideNotificationManagerCompatFactory provideNotificationManagerCompatFactory;

        public NotificationsModule_ProvideNotificationManagerFactory provideNotificationManagerFactory;

        public Provider<NotificationMapper> notificationMapperProvider;

        public MeetingLoadInteractor_Factory meetingLoadInteractorFactory;

        public Provider<IMeetingLoadInteractor> meetingLoadInteractorProvider;

        public MeetingJoinInteractor_Factory meetingJoinInteractorFactory;

        public Provider<IMeetingJoinInteractor> meetingJoinInteractorProvider;

        public MeetingComponentImpl(ConnectionServiceModule connectionServiceModule, ContextModule contextModule,
                DependenciesModule dependenciesModule, JanusModule janusModule, MeetingModule meetingModule,
                NotificationsModule notificationsModule, RestApiModule restApiModule, SocketModule socketModule) {
            // Every provider is assigned before the constructor returns, so the inject methods may
            // be called immediately afterwards.
            initialize(connectionServiceModule, contextModule, dependenciesModule, janusModule, meetingModule,
                    notificationsModule, restApiModule, socketModule);
        }

        /**
         * Managers, sockets, repositories and interactors are singletons of this component
         * (DoubleCheck), so every screen and the service share one meeting state; mappers and
         * system services are fetched per request.
         */
        @SuppressWarnings("unchecked")
        private void initialize(ConnectionServiceModule connectionServiceModule, ContextModule contextModule,
                DependenciesModule dependenciesModule, JanusModule janusModule, MeetingModule meetingModule,
                NotificationsModule notificationsModule, RestApiModule restApiModule, SocketModule socketModule) {
            // Order matters throughout initialize. Each factory stores the provider fields it is
            // given at construction, so a provider must be assigned before any later line passes
            // it on. For example, if the Gson line moved below the user prefs line, that storage
            // factory would hold null and fail on its first get.
            this.contextProvider = new ContextModule_ProvideContextFactory(contextModule);
            // Dependencies handed in by the host app, and its user info.
            this.provider1 = new DependenciesModule_ProvideMeetingDependenciesFactory(dependenciesModule);
            // provider1 and provider2 are uncached factories over DependenciesModule, so each get
            // calls the module again. provider1 feeds the HTTP client, the token interceptor and
            // the notification mapper; provider2 feeds the notification mapper and the join
            // interactor.
            this.provider2 = new DependenciesModule_ProvideUserInfoProviderFactory(dependenciesModule);
            // Preference storages (user, app, debug) and the storage repository.
            this.provider3 = DoubleCheck.provider(new RestApiModule_ProvideGsonFactory(restApiModule));
            // provider3 is one cached Gson shared by the three preference storages, the REST
            // converter factory and the Firebird data mapper, so all of them use the same
            // instance.
            this.provider4 = DoubleCheck.provider(new ContextModule_ProvideUserPrefsStorageFactory(contextModule, contextProvider, provider3));
            this.provider5 = DoubleCheck.provider(new ContextModule_ProvideAppPrefsStorageFactory(contextModule, contextProvider, provider3));
            this.provider6 = DoubleCheck.provider(new ContextModule_ProvideDebugPrefsStorageFactory(contextModule, contextProvider, provider3));
            // The device id storage is built on the app prefs storage, not the user or debug one.
            this.provider7 = DoubleCheck.provider(new DeviceIdStorage_Factory(provider5));
            // The storage repository takes the context, all three storages and the device id
            // storage. It is cached and later reaches the meeting, config and join interactors.
            this.provider8 = DoubleCheck.provider(new MeetingStorageRepository_Factory(contextProvider, provider7, provider4, provider5, provider6));
            // Audio routing and the call-connection repository.
            this.provider9 = () -> contextProvider.get().getSystemService(AudioManager.class);
            // provider9 has no cache and calls getSystemService on every get. The call-mode
            // monitor it feeds is uncached too, but its only consumer here is the cached focus
            // monitor, so that monitor is resolved once per component.
            this.provider10 = new ConnectionServiceModule_ProvideAudioManagerCallModeMonitorFactory(connectionServiceModule, provider9);
            // The focus monitor and the calls monitor feed the cached audio stream manager. That
            // manager, together with the Bluetooth and wired-headphone helpers, the AudioManager
            // and the hardware mapper, forms the call-connection repository.
            this.provider11 = DoubleCheck.provider(new ConnectionServiceModule_ProvideAudioFocusMonitorFactory(connectionServiceModule, provider9, provider10));
            // The telephony manager is uncached, but its only consumer, the calls monitor, is
            // cached, so it is resolved once per component.
            this.provider12 = new ConnectionServiceModule_ProvideTelephonyManagerFactory(connectionServiceModule, contextProvider);
            this.provider13 = DoubleCheck.provider(new ConnectionServiceModule_ProvideCallsMonitorFactory(connectionServiceModule, contextProvider, provider12));
            this.provider14 = DoubleCheck.provider(new ConnectionServiceModule_ProvideAudioStreamManagerFactory(connectionServiceModule, provider9, provider11, provider13));
            this.provider15 = DoubleCheck.provider(new ConnectionServiceModule_ProvideBluetoothUtilFactory(connectionServiceModule, contextProvider, provider9));
            this.provider16 = DoubleCheck.provider(new ConnectionServiceModule_ProvideWiredHeadPhonesUtilFactory(connectionServiceModule, contextProvider));
            // The hardware data mapper is uncached and used by both the call-connection and
            // meeting repositories, so each repository gets the result of its own module call.
            this.provider17 = new JanusModule_ProvideHardwareDataMapperFactory(janusModule, provider9);
            // The raw factory is kept in a field, but consumers receive only the cached
            // provider18. As a result, the meeting and config interactors share one
            // call-connection repository.
            this.callConnectionRepositoryFactory = new CallConnectionRepository_Factory(provider14, provider15, provider16, provider9, provider17);
            this.provider18 = DoubleCheck.provider(callConnectionRepositoryFactory);
            // REST api and its repository.
            this.provider19 = DoubleCheck.provider(new RestApiModule_ProvideOkHttpClientFactory(restApiModule, provider1));
            // provider19, the cached OkHttp client built from host dependencies, backs the REST
            // service generator and is also given to SocketModule's client factory used by the
            // three sockets.
            this.provider20 = new RestApiModule_ProvideConverterFactoryFactory(restApiModule, provider3);
            // The converter factory and Retrofit builder are uncached. The cached service
            // generator resolves them once per component.
            this.provider21 = new RestApiModule_ProvideRetrofitBuilderFactory(restApiModule, provider20);
            this.provider22 = DoubleCheck.provider(new RestApiModule_ProvideRestApiServiceGeneratorFactory(restApiModule, provider21, provider19));
            // The plain API is built from the service generator alone. The authenticated API below
            // combines the same generator with the token interceptor, which is built from host
            // dependencies.
            this.provider23 = DoubleCheck.provider(new RestApiModule_ProvideFirebirdApiFactory(restApiModule, provider22));
            this.provider24 = new RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(restApiModule, provider1);
            this.provider25 = DoubleCheck.provider(new RestApiModule_ProvideFirebirdAuthenticatedApiFactory(restApiModule, provider22, provider24));
            this.provider26 = new RestApiModule_ProvideFirebirdDataMapperFactory(restApiModule, provider3);
            // The coroutine dispatcher is uncached and reaches only the cached API repository, so
            // it is resolved once.
            this.provider27 = new RestApiModule_ProvideCoroutineDispatcherFactory(restApiModule);
            // The API repository combines both APIs, the Firebird mapper and the dispatcher. It
            // reaches the meeting and join interactors.
            this.provider28 = DoubleCheck.provider(new MeetingApiRepository_Factory(provider23, provider25, provider26, provider27));
            // Sockets (node, Janus, FireFlow) and the connection over them.
            this.provideOkHttpClientFactory = new SocketModule_ProvideOkHttpClientFactory(socketModule, provider19);
            // Neither the socket dispatcher nor the socket client factory is cached. The node,
            // Janus and FireFlow sockets and the meeting manager each trigger their own module
            // call for the dispatcher, while the client factory is handed the shared provider19.
            this.provider29 = new MeetingModule_ProvideSocketDispatcherFactory(meetingModule);
            this.provider30 = DoubleCheck.provider(new MeetingModule_ProvideNodeSocketFactory(meetingModule, provider29, provideOkHttpClientFactory));
            this.provider31 = DoubleCheck.provider(new MeetingModule_ProvideJanusSocketFactory(meetingModule, provider29, provideOkHttpClientFactory));
            this.provider32 = DoubleCheck.provider(new MeetingModule_ProvideFireFlowSocketFactory(meetingModule, provider29, provideOkHttpClientFactory));
            // provider33, the socket connection over all three sockets, is the common dependency
            // of the RTC connection factory and of most managers below; the video preview manager
            // is the exception.
            this.provider33 = DoubleCheck.provider(new MeetingModule_ProvideSocketConnectionFactory(meetingModule, provider30, provider31, provider32));
            // WebRTC peers.
            this.eglBaseProvider = DoubleCheck.provider(new MeetingModule_ProvideEglBaseFactory(meetingModule));
            // The cached EglBase is used by the peer factory and injected into
            // FragmentViewModelFactory, so both hold the same instance per component.
            this.provider34 = DoubleCheck.provider(new MeetingModule_ProvideRtcPeerFactoryFactory(meetingModule, contextProvider, eglBaseProvider));
            // The RTC connection factory needs the socket connection and the peer factory. The
            // audio, video, screenshare and annotation managers take this factory, while the
            // media, settings, E2EE, publisher config, attendee, FireFlow and stats managers take
            // the peer factory directly.
            this.provider35 = DoubleCheck.provider(new MeetingModule_ProvideRtcConnectionFactoryFactory(meetingModule, provider33, provider34));
            // Feature managers.
            this.provider36 = DoubleCheck.provider(new MeetingModule_ProvideMediaManagerFactory(meetingModule, provider33, provider34));
            this.provider37 = DoubleCheck.provider(new MeetingModule_ProvideAudioManagerFactory(meetingModule, provider33, provider35));
            this.provider38 = DoubleCheck.provider(new MeetingModule_ProvideOutgoingVideoManagerFactory(meetingModule, provider33, provider35));
            // Unlike the other managers, the video preview manager is given no other provider.
            this.provider39 = DoubleCheck.provider(new MeetingModule_ProvideVideoPreviewManagerFactory(meetingModule));
            this.provider40 = DoubleCheck.provider(new MeetingModule_ProvideIncomingVideoManagerFactory(meetingModule, provider33, provider35));
            this.provider41 = DoubleCheck.provider(new MeetingModule_ProvideIncomingScreenshareManagerFactory(meetingModule, provider33, provider35));
            this.provider42 = DoubleCheck.provider(new MeetingModule_ProvideOutgoingScreenShareManagerFactory(meetingModule, provider33, provider35));
            this.provider43 = DoubleCheck.provider(new MeetingModule_ProvideAnnotationInManagerFactory(meetingModule, provider33, provider35));
            this.provider44 = DoubleCheck.provider(new MeetingModule_ProvideAnnotationOutManagerFactory(meetingModule, provider33, provider35));
            this.provider45 = DoubleCheck.provider(new MeetingModule_ProvideSettingsManagerFactory(meetingModule, provider33, provider34));
            // The cached network config is shared by the network manager and the publisher and
            // subscriber configs, so all three read one object.
            this.provider46 = DoubleCheck.provider(new MeetingModule_ProvideNetworkManagerConfigFactory(meetingModule));
            // The speed test is uncached, but it reaches only the cached network manager, so it is
            // built once through that path.
            this.provider47 = new MeetingModule_ProvideSpeedTestFactory(meetingModule);
            // provider48 fetches ConnectivityManager from the context on every get. Both network
            // observers are cached, so each one asks only once.
            this.provider48 = () -> contextProvider.get().getSystemService(ConnectivityManager.class);
            this.provider49 = DoubleCheck.provider(new MeetingModule_ProvideNetworkBandwidthObserverFactory(meetingModule, provider48));
            this.provider50 = DoubleCheck.provider(new MeetingModule_ProvideNetworkConnectionObserverFactory(meetingModule, provider48));
            // The combined observer wraps the bandwidth and connection observers. The network
            // manager then joins it with the socket connection, the speed test and the config.
            this.provider51 = DoubleCheck.provider(new MeetingModule_ProvideNetworkObserverFactory(meetingModule, provider49, provider50));
            this.provider52 = DoubleCheck.provider(new MeetingModule_ProvideMeetingNetworkManagerFactory(meetingModule, provider33, provider47, provider51, provider46));
            this.provider53 = DoubleCheck.provider(new MeetingModule_ProvideE2eeManagerFactory(meetingModule, provider33, provider34));
            this.provider54 = DoubleCheck.provider(new MeetingModule_ProvidePublisherConfigFactory(meetingModule, provider33, provider34, provider46));
            this.provider55 = DoubleCheck.provider(new MeetingModule_ProvideSubscriberConfigFactory(meetingModule, provider33, provider46));
            this.provider56 = DoubleCheck.provider(new MeetingModule_ProvideAttendeeManagerFactory(meetingModule, provider33, provider34));
            this.provider57 = DoubleCheck.provider(new MeetingModule_ProvideJoinRequestsManagerFactory(meetingModule, provider33));
            this.provider58 = DoubleCheck.provider(new MeetingModule_ProvideNotesManagerFactory(meetingModule, provider33));
            this.provider59 = DoubleCheck.provider(new MeetingModule_ProvideChatManagerFactory(meetingModule, provider33));
            this.provider60 = DoubleCheck.provider(new MeetingModule_ProvideEmojiManagerFactory(meetingModule, provider33));
            this.provider61 = DoubleCheck.provider(new MeetingModule_ProvideFireFlowManagerFactory(meetingModule, provider33, provider34));
            this.provider62 = DoubleCheck.provider(new MeetingModule_ProvideMeetingAnalyticsManagerFactory(meetingModule, provider33));
            this.provider63 = DoubleCheck.provider(new MeetingModule_ProvideMeetingStatsManagerFactory(meetingModule, provider33, provider34));
            // The list gathers 22 managers: media, audio, outgoing video, preview, incoming video,
            // both screenshares, both annotation managers, settings, network, E2EE, publisher and
            // subscriber config, attendee, join requests, notes, chat, emoji, FireFlow, analytics
            // and stats. Each is cached, so the list holds the same objects the repository
            // receives. A new manager must be added here to appear in the list given to the
            // meeting manager.
            this.provider64 = DoubleCheck.provider(new MeetingModule_ProvideManagerListFactory(meetingModule, provider36, provider37,
                    provider38, provider39, provider40, provider41, provider42, provider43, provider44, provider45, provider52,
                    provider53, provider54, provider55, provider56, provider57, provider58, provider59, provider60, provider61,
                    provider62, provider63));
            // The meeting manager takes the socket dispatcher, the socket connection and the
            // manager list. It becomes the first argument of the meeting repository.
            this.provider65 = DoubleCheck.provider(new MeetingModule_ProvideMeetingManagerFactory(meetingModule, provider29, provider33, provider64));
            // Mappers and the meeting repository over all managers.
            this.provider66 = new JanusModule_ProvideCameraApiFactory(janusModule, contextProvider);
            // The camera API, annotations mapper and socket mapper are uncached, and each reaches
            // only the cached meeting repository.
            this.provider67 = new JanusModule_ProvideAnnotationsDataMapperFactory(janusModule);
            this.provider68 = new JanusModule_ProvideSocketMapperFactory(janusModule);
            // Has no dependencies and is handed to the repository as a factory object.
            this.meetingChatDataMapperFactory = new MeetingChatDataMapper_Factory();
            // Arguments are positional and not in field order: preview comes before outgoing
            // video, and annotation out before annotation in. Because the fields are raw Provider,
            // swapping two of them still compiles, and the mistake surfaces only at run time, for
            // example as ClassCastException. The publisher config and the FireFlow manager are not
            // passed here; of the providers wired in this method, only the manager list holds
            // them.
            this.meetingRepositoryFactory = new MeetingRepository_Factory(provider65, provider36, provider37, provider39, provider38,
                    provider40, provider41, provider42, provider44, provider43, provider45, provider53, provider56, provider55,
                    provider57, provider58, provider59, provider60, provider62, provider63, provider52, provider66,
                    ApiDataMapper_Factory.create(), provider67, provider17, provider68, meetingChatDataMapperFactory);
            // provider69 is the single meeting repository that every interactor below receives.
            this.provider69 = DoubleCheck.provider(meetingRepositoryFactory);
            // Interactors.
            this.meetingInteractorFactory = new MeetingInteractor_Factory(provider8, provider28, provider18, provider69,
                    MeetingNotificationsMapper_Factory.create());
            // The raw cast lets the cached provider of the concrete interactor fit the
            // interface-typed field, and each interactor provider below repeats this pattern. The
            // meeting interactor takes the storage, API, call-connection and meeting repositories
            // plus a notifications mapper factory.
            this.meetingInteractorProvider = (Provider) DoubleCheck.provider(meetingInteractorFactory);
            // The config interactor gets the same cached call-connection, meeting and storage
            // repositories as the meeting interactor.
            this.meetingConfigInteractorFactory = new MeetingConfigInteractor_Factory(provider18, provider69, provider8);
            this.meetingConfigInteractorProvider = (Provider) DoubleCheck.provider(meetingConfigInteractorFactory);
            // The chat and attendee interactors each depend only on the meeting repository.
            this.chatInteractorFactory = new ChatInteractor_Factory(provider69);
            this.chatInteractorProvider = (Provider) DoubleCheck.provider(chatInteractorFactory);
            this.attendeeInteractorFactory = new AttendeeInteractor_Factory(provider69);
            this.attendeeInteractorProvider = (Provider) DoubleCheck.provider(attendeeInteractorFactory);
            // Notifications.
            this.provideNotificationManagerCompatFactory = new NotificationsModule_ProvideNotificationManagerCompatFactory(notificationsModule, contextProvider);
            // Both notification manager factories are uncached and reach only the cached
            // notification mapper, so each is resolved once per component.
            this.provideNotificationManagerFactory = new NotificationsModule_ProvideNotificationManagerFactory(notificationsModule, contextProvider);
            // Cached, so the service field and every observer built in
            // injectConferenceConnectionService hold the same mapper.
            this.notificationMapperProvider = DoubleCheck.provider(new NotificationsModule_ProvideNotificationMapperFactory(notificationsModule,
                    contextProvider, provider2, provideNotificationManagerCompatFactory, provideNotificationManagerFactory, provider1));
            // The load interactor depends only on the meeting repository. The join interactor adds
            // user info, the storage repository and the API repository.
            this.meetingLoadInteractorFactory = new MeetingLoadInteractor_Factory(provider69);
            this.meetingLoadInteractorProvider = (Provider) DoubleCheck.provider(meetingLoadInteractorFactory);
            this.meetingJoinInteractorFactory = new MeetingJoinInteractor_Factory(provider2, provider8, provider28, provider69);
            this.meetingJoinInteractorProvider = (Provider) DoubleCheck.provider(meetingJoinInteractorFactory);
        }

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectConferenceConnectionService(ConferenceConnectionService conferenceConnectionService2) {
            // Every interactor provider here is cached, so repeated get calls return the same
            // objects; for example, the service's meetingInteractor is the instance its observers
            // receive. The observers are created with new, so injecting the same service again
            // replaces them with fresh ones.
            conferenceConnectionService2.meetingInteractor = this.meetingInteractorProvider.get();
            conferenceConnectionService2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            conferenceConnectionService2.chatInteractor = this.chatInteractorProvider.get();
            conferenceConnectionService2.attendeeInteractor = this.attendeeInteractorProvider.get();
            conferenceConnectionService2.notificationMapper = this.notificationMapperProvider.get();
            conferenceConnectionService2.notificationsObserver = new NotificationsObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get());
            // The context comes from the uncached contextProvider, so this is a separate call to
            // ContextModule.
            conferenceConnectionService2.volumeChangeObserver = new VolumeChangeObserver(this.contextProvider.get(), this.meetingInteractorProvider.get());
            // The state and start observers also take the load interactor, and the start observer
            // takes the join interactor. These are the cached instances that the binder receives
            // as well.
            conferenceConnectionService2.serviceStateObserver = new ServiceStateObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get(), this.meetingLoadInteractorProvider.get(), this.meetingConfigInteractorProvider.get());
            conferenceConnectionService2.meetingStartObserver = new MeetingStartObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get(), this.meetingLoadInteractorProvider.get(), this.meetingJoinInteractorProvider.get());
            conferenceConnectionService2.joinRequestsObserver = new JoinRequestsObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get());
            conferenceConnectionService2.screenOverlayWindowsObserver = new ScreenOverlayWindowsObserver(this.meetingInteractorProvider.get(), this.meetingConfigInteractorProvider.get(), this.notificationMapperProvider.get());
        }

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectConferenceConnectionServiceBinder(ConferenceConnectionServiceBinder conferenceConnectionServiceBinder2) {
            // The binder gets the same cached interactors as the service when one component
            // injects both; separate components give separate sets.
            conferenceConnectionServiceBinder2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingInteractor = this.meetingInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingLoadInteractor = this.meetingLoadInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingJoinInteractor = this.meetingJoinInteractorProvider.get();
        }

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectFragmentViewModelFactory(FragmentViewModelFactory fragmentViewModelFactory2) {
            Context context = this.contextProvider.get();
            // The same cached instance the peer factory was built with.
            fragmentViewModelFactory2.eglBase = this.eglBaseProvider.get();
            fragmentViewModelFactory2.meetingInteractor = this.meetingInteractorProvider.get();
            fragmentViewModelFactory2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            fragmentViewModelFactory2.chatInteractor = this.chatInteractorProvider.get();
            fragmentViewModelFactory2.attendeeInteractor = this.attendeeInteractorProvider.get();
            // These three mappers are created with new on every injection rather than drawn from
            // the graph, so each injected factory has its own. The two context-based mappers each
            // make another context lookup.
            fragmentViewModelFactory2.meetingNotificationsMapper = new MeetingNotificationsMapper();
            fragmentViewModelFactory2.conferenceDataMapper = new ConferenceDataMapper(this.contextProvider.get());
            fragmentViewModelFactory2.mediaOptionsMapper = new MediaOptionsMapper(this.contextProvider.get());
        }
    }
}
