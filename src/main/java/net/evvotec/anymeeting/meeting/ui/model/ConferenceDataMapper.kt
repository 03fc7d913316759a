/*
 * Turns meeting domain data into what the conference screens display: video tiles, attendee rows,
 * host and link text, denoise choices, a plain-text media statistics readout and remote actions.
 * Most mapping sits in the companion object as static helpers. The instance methods either wrap
 * those helpers or need appContext for string lookup, size formatting and the PendingIntents aimed
 * at ConferenceConnectionService. Calls share no mutable state beyond that context and constant
 * lists, so they can be made in any order.
 */
package net.evvotec.anymeeting.meeting.ui.model

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.text.format.Formatter
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.analytics.StatsAnnotation
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData as DomainVideoData
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService

class ConferenceDataMapper(val appContext: Context) {

    companion object {
        /**
         * Caps how many simulcast entries each received-video line prints; if three layers are
         * reported, only the first two appear.
         */
        private const val MAX_SIMULCAST_RX = 2
        val defaultDenoiseLevel = DenoiseLevel.MEDIUM

        /**
         * Fixed list of background image file names, kept in the order written here.
         */
        val backgroundImageNames = listOf(
            "BG_Beach.jpg",
            "BG_Blur.jpg",
            "BG_Building.jpg",
            "BG_Desert.jpg",
            "BG_Forest.jpg",
            "BG_Home.jpg",
            "BG_Home_1.jpg",
            "BG_Home_2.jpg",
            "BG_Mountains.jpg",
            "BG_Office.jpg",
        )

        fun getDenoiseLevelLabel(denoiseLevel: DenoiseLevel) = StringResourceWrapper(
            when (denoiseLevel) {
                DenoiseLevel.OFF -> R.string.text_denoise_none
                DenoiseLevel.LOW -> R.string.text_denoise_low
                DenoiseLevel.MEDIUM -> R.string.text_denoise_medium
                DenoiseLevel.HIGH -> R.string.text_denoise_high
                DenoiseLevel.EXPERIMENTAL -> R.string.text_denoise_experimental
            }
        )

        /**
         * EXPERIMENTAL is offered only when it is already the current level, so a user on it can
         * still see and keep it. From MEDIUM, the result is the other four levels in declaration
         * order.
         */
        fun filterDenoiseLevels(current: DenoiseLevel): List<DenoiseLevel> = if (
            current == DenoiseLevel.EXPERIMENTAL
        ) {
            DenoiseLevel.values().toList()
        } else {
            DenoiseLevel.values().filter { it != DenoiseLevel.EXPERIMENTAL }
        }

        /**
         * Orders invited attendees by name, ignoring case.
         */
        val invitedAttendeeComparator = Comparator<InvitedAttendee> { a, b ->
            a.name.compareTo(b.name, ignoreCase = true)
        }

        /**
         * A getter, so each access builds a fresh AlertMessage; the string id is what identifies
         * this confirmation dialog.
         */
        val stopRecordingDialog: AlertMessage
            get() = AlertMessage(
                id = "dialog_stop_recording_confirmation",
                message = R.string.text_stop_recording_warning_dialog,
                acceptButton = 2132017709,
                cancelButton = android.R.string.cancel
            )

        /**
         * Null input gives null. A feed also counts as connected when the user muted it only for
         * themselves and it is still enabled, so a locally muted stream is not shown as dropped.
         */
        fun toVideoData(data: DomainVideoData?, isFeedMutedForMe: Boolean): VideoData? {
            return data?.run {
                VideoData(
                    id = attendeeId,
                    attendeeName = attendeeName.orEmpty(),
                    avatarUrl = avatarUrl.orEmpty(),
                    isOutgoing = isOutgoing,
                    videoSync = videoSink,
                    isConnected = isConnected || (isFeedMutedForMe && isEnabled),
                    isFeedSwitching = isFeedSwitching,
                    frameSize = frameSize,
                    isFrontFacing = isFrontFacing
                )
            }
        }

        /**
         * The name falls back from display name to email to attendant id, so a row always has some
         * label. The screen-share flag is true whenever any share type is set. The attendee type
         * is reduced to whether it differs from ATTENDEE, and the last field is always null here.
         */
        private fun Attendee.toAttendeeItem(): AttendeeItem? {
            return let {
                AttendeeItem(
                    attendantId,
                    displayName ?: email ?: attendantId,
                    email,
                    avatarUrl,
                    isAudioMuted,
                    isVideoMuted,
                    screenShareType != null,
                    isTalking,
                    attendeeType != Attendee.Type.ATTENDEE,
                    isCurrentUser,
                    isPhoneUser,
                    isMobileAppUser,
                    isConnected,
                    isTrusted,
                    isExternal,
                    null
                )
            }
        }

        // Current user first, unnamed phone users last, the rest by name.
        val sortAttendeesComparator = Comparator<AttendeeItem> { a, b ->
            when {
                // The current-user checks come first, so that user leads the list before the
                // phone-user and name rules are consulted.
                a.isCurrentUser -> -1
                b.isCurrentUser -> 1

                // Unnamed phone users sink below everyone else. Two entries on the same side of
                // this test fall through to case-insensitive name order, e.g. "bob" before
                // "Carol".
                a.isUnnamedPhoneUser() && !b.isUnnamedPhoneUser() -> 1
                !a.isUnnamedPhoneUser() && b.isUnnamedPhoneUser() -> -1

                else -> a.name.compareTo(b.name, ignoreCase = true)
            }
        }
    }

    val videoCodecTypes = VideoCodecType.values()

    /**
     * A null attendee gives null instead of a row.
     */
    fun toAttendeeItem(attendee: Attendee?) = attendee?.toAttendeeItem()

    /**
     * Same as toVideoData, but never applies the locally-muted rule.
     */
    fun mapVideoData(data: DomainVideoData?) = toVideoData(data = data, isFeedMutedForMe = false)

    /**
     * The host line of the meeting settings screen; null while no join info or host name is known.
     */
    fun transformHostSubtitle(info: MeetingJoinInfo?): StringWrapper? =
        info?.hostDisplayName?.let { StringResourceWrapper(R.string.meeting_settings_host, it) }

    /**
     * The link attendees join with.
     */
    fun transformMeetingUrl(info: MeetingJoinInfo?): String = info?.attendeeLoginUrl.orEmpty()

    fun formatBitrate(bitrate: Int): String {
        // The value is taken in units of 1024 bytes, so 300 becomes 307,200 bytes before Formatter
        // picks a unit and "/s" is appended.
        return Formatter.formatShortFileSize(appContext, bitrate * 1024L) + "/s"
    }

    fun transformMediaStatsData(
        mediaStats: MediaStats?
    ): String {
        val mediaStatsItems = mediaStats?.items
        // A null or empty stats list yields an empty string, so no headings are printed.
        return if (mediaStatsItems.isNullOrEmpty()) {
            ""
        } else {
            // Sections always come in this order: audio in, audio out, video out, video in, then
            // annotations. Each stats item gets its own line, and a type with no items adds
            // nothing.
            buildString {
                mediaStats?.items
                    ?.filterIsInstance<MediaStatsAudioIn>()
                    ?.forEach {
                        appendLine("Auido RX ${it.peerId} ${formatBitrate(it.bitrate)} ${Formatter.formatShortFileSize(appContext, it.bytes)} lost(${it.packetsLost}) jitter(${it.jitter}) delay(${it.jitterBufferDelay})")
                    }

                mediaStats?.items
                    ?.filterIsInstance<MediaStatsAudioOut>()
                    ?.forEach {
                        appendLine("Auido TX ${it.peerId} ${formatBitrate(it.bitrate)} ${Formatter.formatShortFileSize(appContext, it.bytes)} lost(${it.packetsLost}) retransmitted(${it.packetsRetransmitted}) count(${it.packets}) delay(${it.rttDelay})")
                    }

                mediaStats?.items
                    ?.filterIsInstance<MediaStatsVideoOut>()
                    ?.forEach { videoOut ->
                        val simulcastMark = if (videoOut.simulcastFlag) "sc" else ""
                        // The screen flag only switches the label. A non-simulcast sender leaves
                        // the "sc" slot empty, which produces a double space.
                        val title = if (videoOut.screen) "Screen TX" else "Video TX"
                        // Shows the sent bitrate next to the desired one, plus the encoder's
                        // stated quality limitation reason.
                        appendLine(
                            "$title ${videoOut.peerId} $simulcastMark ${formatBitrate(videoOut.bitrate)} of ${formatBitrate(videoOut.bitrateDesired)} ${Formatter.formatShortFileSize(appContext, videoOut.bytes)} fps(${videoOut.frameRate}) ${videoOut.frameWidth}x${videoOut.frameHeight} lost(${videoOut.packetsLost}) delay(${videoOut.rttDelay}) qualityLimitationReason=${videoOut.qualityLimitationReason}"
                        )
                    }

                mediaStats?.items
                    ?.filterIsInstance<MediaStatsVideoIn>()
                    ?.forEach {
                        val title = if (it.screen) "Screen RX" else "Video RX"
                        // Trims the simulcast list to MAX_SIMULCAST_RX entries so the line stays
                        // short.
                        val simulcastRX = it.simulcast.take(MAX_SIMULCAST_RX)
                        // The peer id is cut to its first 10 characters; the attendee id is
                        // printed in full.
                        appendLine("$title [${it.peerId.take(10)}] ${it.attendeeId} $simulcastRX ${formatBitrate(it.bitrate)} ${Formatter.formatShortFileSize(appContext, it.bytes)} fps(${it.frameRate}) ${it.frameWidth}x${it.frameHeight} lost(${it.packetsLost})")
                    }

                val annotations = mediaStats?.items?.filterIsInstance<StatsAnnotation>()
                if (!annotations.isNullOrEmpty()) {
                    // The first annotation's inbound flag labels the whole line. All counts are
                    // joined into one entry, e.g. "Annotation RX eventsCount(3, 5)".
                    val title = annotations.firstOrNull()?.let {
                        if (it.inbound) "Annotation RX" else "Annotation TX"
                    }
                    appendLine(
                        annotations.map { it.eventsCount }
                            .joinToString(prefix = "$title eventsCount(", postfix = ")") { it.toString() }
                    )
                }
            }
        }
    }

    /**
     * The title resource fills both the title and the content description. The request code comes
     * from action.hashCode(), so each distinct action string gets its own PendingIntent.
     * FLAG_CANCEL_CURRENT replaces any earlier one for the same action, and FLAG_IMMUTABLE
     * satisfies the mutability flag that recent Android versions require.
     */
    fun createRemoteAction(iconId: Int, title: Int, action: String): RemoteAction {
        return with(appContext) {
            RemoteAction(
                Icon.createWithResource(this, iconId),
                getString(title),
                getString(title),
                PendingIntent.getService(
                    this,
                    action.hashCode(),
                    Intent(
                        action, null, this, ConferenceConnectionService::class.java
                    ),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }
}
