package net.evvotec.anymeeting.meeting.di;

import am.webrtc.EglBase;

import android.content.Context;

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
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.AttendeeInteractor_Factory;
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

@DaggerGenerated
public final class DaggerMeetingComponent {

    /**
     * Holds one instance per module; the fields are public and start out null, so any module never
     * assigned stays null.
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
    }

    /**
     * Every inject method calls get() on these providers, so each provider a method touches must
     * be assigned before that method first runs, or a NullPointerException follows.
     */
    public static final class MeetingComponentImpl implements MeetingComponent {
        /**
         * Typed Context provider feeding VolumeChangeObserver and the two context-taking mappers.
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

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectService(ConferenceConnectionService conferenceConnectionService2) {
            conferenceConnectionService2.meetingInteractor = this.meetingInteractorProvider.get();
            conferenceConnectionService2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            conferenceConnectionService2.chatInteractor = this.chatInteractorProvider.get();
            conferenceConnectionService2.attendeeInteractor = this.attendeeInteractorProvider.get();
            conferenceConnectionService2.notificationMapper = this.notificationMapperProvider.get();
            // Each get() here is a separate provider call, so whether an observer shares instances
            // with the service's own fields depends on the provider's scoping.
            conferenceConnectionService2.notificationsObserver = new NotificationsObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get());
            conferenceConnectionService2.volumeChangeObserver = new VolumeChangeObserver(this.contextProvider.get(), this.meetingInteractorProvider.get());
            // ServiceStateObserver and MeetingStartObserver also need the load interactor, and
            // MeetingStartObserver takes the join interactor too, so those providers must be set
            // for service injection as well.
            conferenceConnectionService2.serviceStateObserver = new ServiceStateObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get(), this.meetingLoadInteractorProvider.get(), this.meetingConfigInteractorProvider.get());
            conferenceConnectionService2.meetingStartObserver = new MeetingStartObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get(), this.meetingLoadInteractorProvider.get(), this.meetingJoinInteractorProvider.get());
            conferenceConnectionService2.joinRequestsObserver = new JoinRequestsObserver(this.notificationMapperProvider.get(), this.meetingInteractorProvider.get());
            // Argument order differs from the other observers: the two interactors come first and
            // the notification mapper last.
            conferenceConnectionService2.screenOverlayWindowsObserver = new ScreenOverlayWindowsObserver(this.meetingInteractorProvider.get(), this.meetingConfigInteractorProvider.get(), this.notificationMapperProvider.get());
        }

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectServiceBinder(ConferenceConnectionServiceBinder conferenceConnectionServiceBinder2) {
            conferenceConnectionServiceBinder2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingInteractor = this.meetingInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingLoadInteractor = this.meetingLoadInteractorProvider.get();
            conferenceConnectionServiceBinder2.meetingJoinInteractor = this.meetingJoinInteractorProvider.get();
        }

        @Override // net.evvotec.anymeeting.meeting.di.MeetingComponent
        public final void injectViewModelFactory(FragmentViewModelFactory fragmentViewModelFactory2) {
            Context context = this.contextProvider.get();
            // Among the inject methods only this one reads eglBaseProvider, so it must be set
            // before view-model injection even if service injection already worked.
            fragmentViewModelFactory2.eglBase = this.eglBaseProvider.get();
            fragmentViewModelFactory2.meetingInteractor = this.meetingInteractorProvider.get();
            fragmentViewModelFactory2.meetingConfigInteractor = this.meetingConfigInteractorProvider.get();
            fragmentViewModelFactory2.chatInteractor = this.chatInteractorProvider.get();
            fragmentViewModelFactory2.attendeeInteractor = this.attendeeInteractorProvider.get();
            fragmentViewModelFactory2.meetingNotificationsMapper = new MeetingNotificationsMapper();
            // Both mappers take a Context, each fetched from contextProvider by its own get()
            // call.
            fragmentViewModelFactory2.conferenceDataMapper = new ConferenceDataMapper(this.contextProvider.get());
            fragmentViewModelFactory2.mediaOptionsMapper = new MediaOptionsMapper(this.contextProvider.get());
        }
    }
}
