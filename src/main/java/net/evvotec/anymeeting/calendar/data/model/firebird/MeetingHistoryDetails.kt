/*
 * Models a meeting's history as Gson reads it from JSON: its participants, notes, a recording, and
 * visibility statuses for the notes and the recording.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent JSON key arrives as null; the keys recordingStatus and
 * notesStatus fill the two VisibilityStatus properties.
 */
data class MeetingHistoryDetails(
    @SerializedName("participants")
    val participants: List<MeetingParticipant>?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("meetingRecording")
    val meetingRecording: MeetingRecording?,
    @SerializedName("recordingStatus")
    val recordingVisibilityStatus: String?,
    @SerializedName("notesStatus")
    val notesVisibilityStatus: String?
) {

    /**
     * The JSON key displayName is read into name, and isHost or isPhoneCaller stay null when the
     * server omits them.
     */
    data class MeetingParticipant(
        @SerializedName("email")
        val email: String?,
        @SerializedName("displayName")
        val name: String?,
        @SerializedName("isHost")
        val isHost: Boolean?,
        @SerializedName("isPhoneCaller")
        val isPhoneCaller: Boolean?,
    )

    /**
     * The key recordingUrl maps to url; viewersCount is a nullable Int.
     */
    data class MeetingRecording(
        @SerializedName("recordingUrl")
        val url: String?,
        @SerializedName("viewersCount")
        val viewersCount: Int?
    )
}
