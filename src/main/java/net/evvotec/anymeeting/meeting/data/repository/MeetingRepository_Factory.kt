package net.evvotec.anymeeting.meeting.data.repository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.features.analytics.IMeetingAnalyticsManager
import net.evvotec.anymeeting.janus.features.analytics.IMeetingStatsManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.attendee.IJoinRequestsManager
import net.evvotec.anymeeting.janus.features.chat.IChatManager
import net.evvotec.anymeeting.janus.features.emoji.IEmojiManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationInManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationOutManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoInManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoPreviewManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareOutManager
import net.evvotec.anymeeting.janus.features.meeting.IMeetingManager
import net.evvotec.anymeeting.janus.features.notes.INotesManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.CameraApi
import net.evvotec.anymeeting.meeting.data.model.mapper.AnnotationDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

/**
 * Builds a new MeetingRepository from its providers on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingRepository_Factory(
    private val meetingManagerProvider: Provider<IMeetingManager>,
    private val mediaManagerProvider: Provider<IMediaManager>,
    private val audioManagerProvider: Provider<IAudioManager>,
    private val videoPreviewManagerProvider: Provider<IVideoPreviewManager>,
    private val videoOutManagerProvider: Provider<IVideoOutManager>,
    private val videoInManagerProvider: Provider<IVideoInManager>,
    private val screenShareInManagerProvider: Provider<IScreenshareInManager>,
    private val screenShareOutManagerProvider: Provider<IScreenshareOutManager>,
    private val annotationOutManagerProvider: Provider<IAnnotationOutManager>,
    private val annotationInManagerProvider: Provider<IAnnotationInManager>,
    private val settingsManagerProvider: Provider<ISettingsManager>,
    private val e2eeManagerProvider: Provider<IE2eeManager>,
    private val attendeeManagerProvider: Provider<IAttendeeManager>,
    private val videoSubscriberConfigManagerProvider: Provider<IVideoSubscriberConfigManager>,
    private val joinRequestsManagerProvider: Provider<IJoinRequestsManager>,
    private val notesManagerProvider: Provider<INotesManager>,
    private val chatManagerProvider: Provider<IChatManager>,
    private val emojiManagerProvider: Provider<IEmojiManager>,
    private val meetingAnalyticsManagerProvider: Provider<IMeetingAnalyticsManager>,
    private val meetingStatsManagerProvider: Provider<IMeetingStatsManager>,
    private val meetingNetworkManagerProvider: Provider<IMeetingNetworkManager>,
    private val cameraApiProvider: Provider<CameraApi>,
    private val apiDataMapperProvider: Provider<ApiDataMapper>,
    private val annotationDataMapperProvider: Provider<AnnotationDataMapper>,
    private val hardwareDataMapperProvider: Provider<HardwareDataMapper>,
    private val socketMapperProvider: Provider<SocketMapper>,
    private val meetingChatDataMapperProvider: Provider<MeetingChatDataMapper>
) : Factory<MeetingRepository> {
    override fun get(): MeetingRepository = MeetingRepository(
        meetingManagerProvider.get(),
        mediaManagerProvider.get(),
        audioManagerProvider.get(),
        videoPreviewManagerProvider.get(),
        videoOutManagerProvider.get(),
        videoInManagerProvider.get(),
        screenShareInManagerProvider.get(),
        screenShareOutManagerProvider.get(),
        annotationOutManagerProvider.get(),
        annotationInManagerProvider.get(),
        settingsManagerProvider.get(),
        e2eeManagerProvider.get(),
        attendeeManagerProvider.get(),
        videoSubscriberConfigManagerProvider.get(),
        joinRequestsManagerProvider.get(),
        notesManagerProvider.get(),
        chatManagerProvider.get(),
        emojiManagerProvider.get(),
        meetingAnalyticsManagerProvider.get(),
        meetingStatsManagerProvider.get(),
        meetingNetworkManagerProvider.get(),
        cameraApiProvider.get(),
        apiDataMapperProvider.get(),
        annotationDataMapperProvider.get(),
        hardwareDataMapperProvider.get(),
        socketMapperProvider.get(),
        meetingChatDataMapperProvider.get()
    )
}
