/*
 * Holds one meeting's details as read from JSON: who hosts it, when it runs, its limits and links,
 * and flags for how joining behaves. The SerializedName keys tie each property to its JSON field,
 * so a renamed property still reads the same key, and userId and sessionId read "userID" and
 * "sessionID".
 */
package net.evvotec.anymeeting.meeting.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * Gson sets the fields directly rather than through this constructor, so a key missing from the
 * JSON leaves an Int at 0 and a Boolean at false. The exception is allowJoinBeforeHost, declared
 * Boolean?, which stays null. Callers can therefore tell only that flag's absence apart from
 * false.
 */
data class MeetingInfo(
    @SerializedName("userID") val userId: String?,
    @SerializedName("hostGUID") val hostGUID: String?,
    @SerializedName("hostEmail") val hostEmail: String?,
    @SerializedName("invitationID") val invitationID: String?,
    @SerializedName("hostDisplayName") val hostDisplayName: String?,
    @SerializedName("meetingCode") val meetingCode: String,
    @SerializedName("sessionID") val sessionId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("timeZone") val timeZone: String?,
    @SerializedName("attendeeInvited") val attendeeInvited: Int,
    @SerializedName("meetingType") val meetingType: Int,
    @SerializedName("meetingTypeDisplay") val meetingTypeDisplay: String?,
    @SerializedName("meetingServerURI") val meetingServerURI: String?,
    @SerializedName("requiresPassword") val requiresPassword: Boolean,
    @SerializedName("appLogoURL") val appLogoURL: String?,
    @SerializedName("poweredBy") val poweredBy: String?,
    @SerializedName("sessionStatusID") val sessionStatusID: Int,
    @SerializedName("maxUser") val maxUser: Int,
    @SerializedName("maxDuration") val maxDuration: Int,
    @SerializedName("exitUrl") val exitUrl: String?,
    @SerializedName("hostLoginUrl") val hostLoginUrl: String?,
    @SerializedName("attendeeLoginUrl") val attendeeLoginUrl: String?,
    @SerializedName("supportURL") val supportURL: String?,
    @SerializedName("resellerId") val resellerId: Int,
    @SerializedName("locked") val locked: Boolean,
    @SerializedName("allowJoinRequests") val allowJoinRequests: Boolean,
    @SerializedName("meetingStarted") val meetingStarted: Boolean,
    @SerializedName("launchApp") val launchApp: Boolean,
    @SerializedName("useRedesign") val useRedesign: Boolean,
    @SerializedName("sfuEnabled") val sfuEnabled: Boolean,
    @SerializedName("allowJoinBeforeHost") val allowJoinBeforeHost: Boolean?
)
