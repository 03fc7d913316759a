/*
 * Turns video-disable reasons from a shared upstream into user-facing meeting notifications backed
 * by string resources. The Collector casts each value and picks a notification type and message
 * from the reason's class and, where present, its mode or video type. It emits only when one of
 * its cases matches. Because the upstream is a SharedFlow, collecting it never completes on its
 * own, so the downstream collector stays subscribed until its coroutine is cancelled.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason.VideoType
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByLowBandwidth
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByRecording
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByUser
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByVideoMode
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification

class VideoDisableNotificationFlow(
    private val upstream: SharedFlow<Any?>,
    private val mapper: SocketMapper
) : Flow<MeetingNotification> {

    /**
     * A new instance is made for each collect call, and it keeps no state between emissions.
     */
    class Collector(private val collector: FlowCollector<MeetingNotification>, private val mapper: SocketMapper) : FlowCollector<Any?> {

        // Reasons without a matching notification are dropped
        override suspend fun emit(value: Any?) {
            // A null value, or one that is not a VideoDisableReason, makes this cast throw, which
            // ends collection of the shared upstream.
            val disabledReason = value as VideoDisableReason
            // Branches are tested top to bottom and the first match wins. For example,
            // VideoDisabledByUser with INCOMING video, or VideoDisabledByVideoMode in any mode
            // other than DRIVING, falls through to null.
            val notification = when {
                disabledReason is VideoDisabledByVideoMode && disabledReason.mode == VideoMode.DRIVING ->
                    MeetingNotification(
                        MeetingNotification.Type.VIDEO_MODE,
                        StringResourceWrapper(AppResourceIds.string.driving_mode_camera_off)
                    )
                disabledReason is VideoDisabledByRecording ->
                    MeetingNotification(
                        MeetingNotification.Type.SCREENSHARE_INTERRUPTED_RECORDING,
                        StringResourceWrapper(AppResourceIds.string.screen_share_interrupted_recording)
                    )
                // Both force-mute messages take the muting attendee's screen name as their format
                // argument. A missing attendant yields an empty name rather than a failure.
                disabledReason is VideoDisabledByUser && disabledReason.videoType == VideoType.OUTGOING ->
                    MeetingNotification(
                        MeetingNotification.Type.FORCE_VIDEO_MUTE,
                        StringResourceWrapper(
                            AppResourceIds.string.notify_someone_force_muted_camera,
                            disabledReason.attendant?.screenName.orEmpty()
                        )
                    )
                disabledReason is VideoDisabledByUser && disabledReason.videoType == VideoType.SCREENSHARE ->
                    MeetingNotification(
                        MeetingNotification.Type.FORCE_VIDEO_MUTE,
                        StringResourceWrapper(
                            AppResourceIds.string.notify_someone_force_muted_screenshare,
                            disabledReason.attendant?.screenName.orEmpty()
                        )
                    )
                // Low bandwidth is reported only for incoming video, under the VIDEO_MODE type.
                // The same reason for any other video type is dropped.
                disabledReason is VideoDisabledByLowBandwidth && disabledReason.videoType == VideoType.INCOMING ->
                    MeetingNotification(
                        MeetingNotification.Type.VIDEO_MODE,
                        StringResourceWrapper(AppResourceIds.string.notify_low_bandwidth_active_talker)
                    )
                else -> null
            }?.run { collector.emit(this) }
        }
    }

    /**
     * Each collection subscribes to the shared upstream with its own Collector.
     */
    override suspend fun collect(collector: FlowCollector<MeetingNotification>) {
        upstream.collect(Collector(collector, mapper))
    }
}
