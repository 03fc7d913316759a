/*
 * Builds the meeting screen ViewModels, passing each its interactors, mappers and WebRTC EglBase
 * from fields that must be set before any ViewModel is requested. The meeting component fills
 * these fields, after which ViewModelProvider calls create with the requested class. create walks
 * a fixed list of known ViewModel classes and constructs the first match; unknown classes go to
 * the platform's no-argument construction.
 */
package net.evvotec.anymeeting.meeting.ui.util

import am.webrtc.EglBase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import net.evvotec.anymeeting.meeting.domain.interactors.attendee.IAttendeeInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper
import net.evvotec.anymeeting.meeting.ui.features.MeetingHostViewModel
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.AnnotationViewModel
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeViewModel
import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatViewModel
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientViewModel
import net.evvotec.anymeeting.meeting.ui.features.common.media.MediaOptionsViewModel
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOptionsMapper
import net.evvotec.anymeeting.meeting.ui.features.driving.DrivingViewModel
import net.evvotec.anymeeting.meeting.ui.features.e2e.attendee.EndToEndAttendeeViewModel
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.DisableEndToEndHostViewModel
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.EnableEndToEndHostViewModel
import net.evvotec.anymeeting.meeting.ui.features.notes.MeetingNotesViewModel
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingViewModel
import net.evvotec.anymeeting.meeting.ui.features.pip.PipViewModel
import net.evvotec.anymeeting.meeting.ui.features.screensharein.ScreenShareInViewModel
import net.evvotec.anymeeting.meeting.ui.features.screenshareout.ScreenShareOutViewModel
import net.evvotec.anymeeting.meeting.ui.features.securitysettings.MeetingSecuritySettingsViewModel
import net.evvotec.anymeeting.meeting.ui.features.settings.MeetingSettingsViewModel
import net.evvotec.anymeeting.meeting.ui.features.talkingindicator.TalkingIndicatorViewModel
import net.evvotec.anymeeting.meeting.ui.features.toolbar.ToolbarViewModel
import net.evvotec.anymeeting.meeting.ui.features.video.VideoViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.FloatingVideoViewModel
import net.evvotec.anymeeting.meeting.ui.features.videoout.PreviewVideoViewModel
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

/**
 * Holds no cache: each create call builds a new instance, and keeping it alive is left to the
 * ViewModelStore that asked for it.
 */
class FragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if read before it is set, so
     * injection must finish before create runs; ViewModels built by one factory share these same
     * instances. This one goes only to the FloatingVideo, PreviewVideo, Video, ScreenShareIn and
     * Pip ViewModels.
     */
    lateinit var eglBase: EglBase
    lateinit var meetingInteractor: IMeetingInteractor
    lateinit var meetingConfigInteractor: IMeetingConfigInteractor
    /**
     * Used only by the PagerMeeting, MeetingChat and MeetingChatRecipient ViewModels.
     */
    lateinit var chatInteractor: IChatInteractor
    /**
     * Used only by AttendeeViewModel.
     */
    lateinit var attendeeInteractor: IAttendeeInteractor
    /**
     * Used only by PagerMeetingViewModel.
     */
    lateinit var meetingNotificationsMapper: MeetingNotificationsMapper
    lateinit var conferenceDataMapper: ConferenceDataMapper
    /**
     * Used only by MediaOptionsViewModel.
     */
    lateinit var mediaOptionsMapper: MediaOptionsMapper

    /**
     * Creates this scope's [ViewModel] for given [kClass].
     */
    override fun <T : ViewModel> create(kClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes, so branches are tried top to bottom and the first match wins. Asking for
        // ToolbarViewModel fails the first five checks and then matches the sixth. Asking for a
        // shared supertype would return whichever listed class comes first, so order matters when
        // adding entries.
        return when {
            kClass.isAssignableFrom(MeetingHostViewModel::class.java) ->
                MeetingHostViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(PagerMeetingViewModel::class.java) ->
                PagerMeetingViewModel(meetingConfigInteractor, meetingInteractor, conferenceDataMapper, chatInteractor, meetingNotificationsMapper)
            kClass.isAssignableFrom(FloatingVideoViewModel::class.java) ->
                FloatingVideoViewModel(meetingInteractor, meetingConfigInteractor, conferenceDataMapper, eglBase)
            kClass.isAssignableFrom(PreviewVideoViewModel::class.java) ->
                PreviewVideoViewModel(meetingInteractor, meetingConfigInteractor, conferenceDataMapper, eglBase)
            kClass.isAssignableFrom(VideoViewModel::class.java) ->
                VideoViewModel(meetingInteractor, meetingConfigInteractor, conferenceDataMapper, eglBase)
            kClass.isAssignableFrom(ToolbarViewModel::class.java) ->
                ToolbarViewModel(meetingConfigInteractor, meetingInteractor, conferenceDataMapper)
            kClass.isAssignableFrom(TalkingIndicatorViewModel::class.java) ->
                TalkingIndicatorViewModel(meetingInteractor)
            kClass.isAssignableFrom(MeetingSettingsViewModel::class.java) ->
                MeetingSettingsViewModel(meetingConfigInteractor, meetingInteractor, conferenceDataMapper)
            kClass.isAssignableFrom(MeetingSecuritySettingsViewModel::class.java) ->
                MeetingSecuritySettingsViewModel(meetingConfigInteractor)
            kClass.isAssignableFrom(ScreenShareOutViewModel::class.java) ->
                ScreenShareOutViewModel(meetingConfigInteractor, meetingInteractor, conferenceDataMapper)
            kClass.isAssignableFrom(ScreenShareInViewModel::class.java) ->
                ScreenShareInViewModel(meetingInteractor, conferenceDataMapper, eglBase)
            kClass.isAssignableFrom(AnnotationViewModel::class.java) ->
                AnnotationViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(MeetingNotesViewModel::class.java) ->
                MeetingNotesViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(EnableEndToEndHostViewModel::class.java) ->
                EnableEndToEndHostViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(DisableEndToEndHostViewModel::class.java) ->
                DisableEndToEndHostViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(EndToEndAttendeeViewModel::class.java) ->
                EndToEndAttendeeViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(DrivingViewModel::class.java) ->
                DrivingViewModel(meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(MeetingChatViewModel::class.java) ->
                MeetingChatViewModel(chatInteractor, conferenceDataMapper, meetingConfigInteractor, meetingInteractor)
            kClass.isAssignableFrom(MeetingChatRecipientViewModel::class.java) ->
                MeetingChatRecipientViewModel(chatInteractor, meetingInteractor, conferenceDataMapper)
            kClass.isAssignableFrom(AttendeeViewModel::class.java) ->
                AttendeeViewModel(attendeeInteractor, meetingInteractor, meetingConfigInteractor, conferenceDataMapper)
            kClass.isAssignableFrom(MediaOptionsViewModel::class.java) ->
                MediaOptionsViewModel(meetingConfigInteractor, meetingInteractor, mediaOptionsMapper, conferenceDataMapper)
            kClass.isAssignableFrom(PipViewModel::class.java) ->
                PipViewModel(meetingInteractor, meetingConfigInteractor, conferenceDataMapper, eglBase)
            else -> super.create(kClass)
        } as T
    }
}
