/*
 * Fills the eight dependency fields of a FragmentViewModelFactory that already exists; it does not
 * create the factory. The constructor stores one Provider per field. injectMembers then asks each
 * Provider for a value and passes it to a matching static setter, which writes it straight into
 * the factory's field. Because the setters assign the fields directly, renaming or hiding a field
 * on FragmentViewModelFactory breaks these assignments at compile time. The injector keeps no
 * state besides the Providers, so one instance can fill any number of factories.
 */
package net.evvotec.anymeeting.meeting.ui.util;

import am.webrtc.EglBase;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.IAttendeeInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor;
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor;
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper;
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOptionsMapper;
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper;

/**
 * Dagger-generated injector for FragmentViewModelFactory: sets each injected member from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
  /**
   * Each Provider is asked again on every injectMembers call. Whether two factories end up sharing
   * an object therefore depends on how that Provider was bound, not on this class.
   */
  private final Provider<EglBase> eglBaseProvider;
  private final Provider<IMeetingInteractor> meetingInteractorProvider;
  private final Provider<IMeetingConfigInteractor> meetingConfigInteractorProvider;
  private final Provider<IChatInteractor> chatInteractorProvider;
  private final Provider<IAttendeeInteractor> attendeeInteractorProvider;
  private final Provider<MeetingNotificationsMapper> meetingNotificationsMapperProvider;
  private final Provider<ConferenceDataMapper> conferenceDataMapperProvider;
  private final Provider<MediaOptionsMapper> mediaOptionsMapperProvider;

  /**
   * Every parameter has a different type, so passing the Providers in the wrong order fails to
   * compile instead of wiring a dependency into the wrong field.
   */
  public FragmentViewModelFactory_MembersInjector(Provider<EglBase> eglBaseProvider, Provider<IMeetingInteractor> meetingInteractorProvider, Provider<IMeetingConfigInteractor> meetingConfigInteractorProvider, Provider<IChatInteractor> chatInteractorProvider, Provider<IAttendeeInteractor> attendeeInteractorProvider, Provider<MeetingNotificationsMapper> meetingNotificationsMapperProvider, Provider<ConferenceDataMapper> conferenceDataMapperProvider, Provider<MediaOptionsMapper> mediaOptionsMapperProvider) {
    this.eglBaseProvider = eglBaseProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.meetingConfigInteractorProvider = meetingConfigInteractorProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.meetingNotificationsMapperProvider = meetingNotificationsMapperProvider;
    this.conferenceDataMapperProvider = conferenceDataMapperProvider;
    this.mediaOptionsMapperProvider = mediaOptionsMapperProvider;
  }

  /**
   * Pulls values in field order, EglBase first and the media options mapper last. If a get()
   * throws, the fields already assigned keep their new values and the rest are left as they were.
   */
  @Override
  public void injectMembers(FragmentViewModelFactory instance) {
    injectEglBase(instance, eglBaseProvider.get());
    injectMeetingInteractor(instance, meetingInteractorProvider.get());
    injectMeetingConfigInteractor(instance, meetingConfigInteractorProvider.get());
    injectChatInteractor(instance, chatInteractorProvider.get());
    injectAttendeeInteractor(instance, attendeeInteractorProvider.get());
    injectMeetingNotificationsMapper(instance, meetingNotificationsMapperProvider.get());
    injectConferenceDataMapper(instance, conferenceDataMapperProvider.get());
    injectMediaOptionsMapper(instance, mediaOptionsMapperProvider.get());
  }

  /**
   * Each static setter overwrites its field with no checks, null included. Any one of them can be
   * called alone to replace a single dependency without touching the other seven.
   */
  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.eglBase")
  public static void injectEglBase(FragmentViewModelFactory instance, EglBase eglBase) {
    instance.eglBase = eglBase;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.meetingInteractor")
  public static void injectMeetingInteractor(FragmentViewModelFactory instance, IMeetingInteractor meetingInteractor) {
    instance.meetingInteractor = meetingInteractor;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.meetingConfigInteractor")
  public static void injectMeetingConfigInteractor(FragmentViewModelFactory instance, IMeetingConfigInteractor meetingConfigInteractor) {
    instance.meetingConfigInteractor = meetingConfigInteractor;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.chatInteractor")
  public static void injectChatInteractor(FragmentViewModelFactory instance, IChatInteractor chatInteractor) {
    instance.chatInteractor = chatInteractor;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.attendeeInteractor")
  public static void injectAttendeeInteractor(FragmentViewModelFactory instance, IAttendeeInteractor attendeeInteractor) {
    instance.attendeeInteractor = attendeeInteractor;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.meetingNotificationsMapper")
  public static void injectMeetingNotificationsMapper(FragmentViewModelFactory instance, MeetingNotificationsMapper meetingNotificationsMapper) {
    instance.meetingNotificationsMapper = meetingNotificationsMapper;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.conferenceDataMapper")
  public static void injectConferenceDataMapper(FragmentViewModelFactory instance, ConferenceDataMapper conferenceDataMapper) {
    instance.conferenceDataMapper = conferenceDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.anymeeting.meeting.ui.util.FragmentViewModelFactory.mediaOptionsMapper")
  public static void injectMediaOptionsMapper(FragmentViewModelFactory instance, MediaOptionsMapper mediaOptionsMapper) {
    instance.mediaOptionsMapper = mediaOptionsMapper;
  }
}
