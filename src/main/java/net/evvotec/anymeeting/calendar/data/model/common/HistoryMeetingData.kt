/*
 * Gson-mapped record of one past meeting: access code, title, host, participant count, times kept
 * as unparsed strings, and flags for notes, messages, virtual assist and recording.
 */
package net.evvotec.anymeeting.calendar.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON stays null.
 */
data class HistoryMeetingData(
    @SerializedName("accessCode")
    val accessCode: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("isHost")
    val isHost: Boolean?,
    @SerializedName("host")
    val host: MeetingHost?,
    @SerializedName("participantsCount")
    val participantsCount: Int?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("hasNotes")
    val hasNotes: Boolean?,
    @SerializedName("hasMessages")
    val hasMessages: Boolean?,
    @SerializedName("hasVirtualAssist")
    val hasVirtualAssist: Boolean?,
    @SerializedName("hasRecording")
    val hasRecording: Boolean?,
)
