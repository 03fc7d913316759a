/*
 * Gathers all of a meeting's feature managers into one read-only List<IManager>. The class holds
 * one provider per manager interface, twenty-two in all. get() resolves each provider once, in the
 * order the providers are declared, and then packs the results into a list whose order differs
 * from that fetch order at one place. The call typed as listOf<IManager> compiles only because
 * each of these interfaces is an IManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.analytics.IFireFlowManager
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
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoPublisherConfigManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareOutManager
import net.evvotec.anymeeting.janus.features.notes.INotesManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager

/**
 * Adding a manager means adding a provider here, a get() call below and an entry in the list; if
 * the last step is missed, the manager is still constructed but is never in the list.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideManagerListFactory(
    private val module: MeetingModule,
    private val mediaManagerProvider: Provider<IMediaManager>,
    private val audioManagerProvider: Provider<IAudioManager>,
    private val videoOutManagerProvider: Provider<IVideoOutManager>,
    private val videoPreviewManagerProvider: Provider<IVideoPreviewManager>,
    private val videoInManagerProvider: Provider<IVideoInManager>,
    private val screenshareInManagerProvider: Provider<IScreenshareInManager>,
    private val screenshareOutManagerProvider: Provider<IScreenshareOutManager>,
    private val annotationInManagerProvider: Provider<IAnnotationInManager>,
    private val annotationOutManagerProvider: Provider<IAnnotationOutManager>,
    private val settingsManagerProvider: Provider<ISettingsManager>,
    private val networkManagerProvider: Provider<IMeetingNetworkManager>,
    private val e2eeManagerProvider: Provider<IE2eeManager>,
    private val publisherConfigManagerProvider: Provider<IVideoPublisherConfigManager>,
    private val subscriberConfigManagerProvider: Provider<IVideoSubscriberConfigManager>,
    private val attendeeManagerProvider: Provider<IAttendeeManager>,
    private val joinRequestsManagerProvider: Provider<IJoinRequestsManager>,
    private val notesManagerProvider: Provider<INotesManager>,
    private val chatManagerProvider: Provider<IChatManager>,
    private val emojiManagerProvider: Provider<IEmojiManager>,
    private val fireFlowManagerProvider: Provider<IFireFlowManager>,
    private val meetingAnalyticsManagerProvider: Provider<IMeetingAnalyticsManager>,
    private val meetingStatsManagerProvider: Provider<IMeetingStatsManager>
) :
    Factory<List<IManager>> {
  // Resolution order and list order are separate. Providers run top to bottom, so any work their
  // managers do when built happens in that sequence, while code that iterates the result meets the
  // managers in listOf order. Nothing removes duplicates, so an instance returned by two providers
  // would appear twice.
  override fun get(): List<IManager> {
    val media = mediaManagerProvider.get()
    val audio = audioManagerProvider.get()
    val videoOut = videoOutManagerProvider.get()
    val videoPreview = videoPreviewManagerProvider.get()
    val videoIn = videoInManagerProvider.get()
    val screenshareIn = screenshareInManagerProvider.get()
    val screenshareOut = screenshareOutManagerProvider.get()
    val annotationIn = annotationInManagerProvider.get()
    val annotationOut = annotationOutManagerProvider.get()
    val settings = settingsManagerProvider.get()
    // The network manager is resolved eleventh, between settings and the E2EE manager, yet it sits
    // at index 20 of the returned list, just ahead of the stats manager, so a manager's place in
    // the list cannot be read from the fetch sequence.
    val networkManager = networkManagerProvider.get()
    val e2eeManager = e2eeManagerProvider.get()
    val videoPublisherConfig = publisherConfigManagerProvider.get()
    val videoSubscriberConfigManager = subscriberConfigManagerProvider.get()
    val attendeeManager = attendeeManagerProvider.get()
    val joinRequestsManager = joinRequestsManagerProvider.get()
    val notesManager = notesManagerProvider.get()
    val chatManager = chatManagerProvider.get()
    val emojiManager = emojiManagerProvider.get()
    val fireFlowManager = fireFlowManagerProvider.get()
    val meetingAnalyticsManager = meetingAnalyticsManagerProvider.get()
    // The stats manager is fetched last and also closes the list at index 21; the list always has
    // exactly twenty-two entries, one per provider.
    val meetingStatsManager = meetingStatsManagerProvider.get()
    // The network manager is placed after the analytics manager in the list
    return listOf<IManager>(media, audio, videoOut, videoPreview, videoIn,
        screenshareIn, screenshareOut, annotationIn, annotationOut, settings, e2eeManager,
        videoPublisherConfig, videoSubscriberConfigManager, attendeeManager, joinRequestsManager,
        notesManager, chatManager, emojiManager, fireFlowManager, meetingAnalyticsManager, networkManager, meetingStatsManager)
  }
}
