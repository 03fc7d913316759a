/*
 * Describes a past meeting for the history list, with its host, participant count and flags for
 * notes, messages, virtual assist and recording. Equality and hashing use only the access code, so
 * two entries with the same code count as one even when their other fields differ.
 */
package net.evvotec.anymeeting.calendar.domain.model.conference

import java.io.Serializable
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class HistoryMeeting(
    override val meetingTitle: StringWrapper,
    override val startTime: Long,
    override val duration: Long,
    override val organizerName: String?,
    val isOrganizer: Boolean,
    val accessCode: String,
    val isHost: Boolean,
    val hostName: String,
    val hostEmail: String,
    val participantsCount: Int,
    val hasNotes: Boolean,
    val hasMessages: Boolean,
    val hasVirtualAssist: Boolean,
    val hasRecording: Boolean
) : MeetingItem(), Serializable {

    // History meetings are identified by access code only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as HistoryMeeting
        if (accessCode != other.accessCode) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixing in the class hash still agrees with equals, which already rejects any other
        // class.
        return (javaClass.hashCode() * 31) + accessCode.hashCode()
    }
}
