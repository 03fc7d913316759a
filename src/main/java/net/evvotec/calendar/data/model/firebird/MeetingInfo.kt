/*
 * Describes one meeting as decoded from JSON: the host's identity, the scheduling strings, the
 * join and exit URLs, capacity limits and status flags, each bound to its key by @SerializedName.
 * Two properties use different casing from their keys: userId maps to "userID" and sessionId maps
 * to "sessionID". A key rename must therefore change the annotation, not the property. Dates,
 * times and the time zone stay as unparsed strings. Every property is a var, so callers can change
 * fields after decoding.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * There is no no-arg constructor, so Gson fills these fields reflectively without calling this
 * constructor. As a result, an absent Int key reads as 0 and an absent Boolean key reads as false.
 */
data class MeetingInfo(
    @SerializedName("userID") var userId: String?,
    @SerializedName("hostGUID") var hostGUID: String?,
    @SerializedName("hostEmail") var hostEmail: String?,
    @SerializedName("invitationID") var invitationID: String?,
    @SerializedName("hostDisplayName") var hostDisplayName: String?,
    @SerializedName("meetingCode") var meetingCode: String,
    @SerializedName("sessionID") var sessionId: Int,
    @SerializedName("title") var title: String?,
    @SerializedName("startDate") var startDate: String?,
    @SerializedName("startTime") var startTime: String?,
    @SerializedName("endTime") var endTime: String?,
    @SerializedName("timeZone") var timeZone: String?,
    @SerializedName("attendeeInvited") var attendeeInvited: Int,
    @SerializedName("meetingType") var meetingType: Int,
    @SerializedName("meetingTypeDisplay") var meetingTypeDisplay: String?,
    @SerializedName("meetingServerURI") var meetingServerURI: String?,
    @SerializedName("requiresPassword") var requiresPassword: Boolean,
    @SerializedName("appLogoURL") var appLogoURL: String?,
    @SerializedName("poweredBy") var poweredBy: String?,
    @SerializedName("sessionStatusID") var sessionStatusID: Int,
    @SerializedName("maxUser") var maxUser: Int,
    @SerializedName("maxDuration") var maxDuration: Int,
    @SerializedName("exitUrl") var exitUrl: String?,
    @SerializedName("hostLoginUrl") var hostLoginUrl: String?,
    @SerializedName("attendeeLoginUrl") var attendeeLoginUrl: String?,
    @SerializedName("supportURL") var supportURL: String?,
    @SerializedName("resellerId") var resellerId: Int,
    @SerializedName("locked") var locked: Boolean,
    @SerializedName("allowJoinRequests") var allowJoinRequests: Boolean,
    @SerializedName("meetingStarted") var meetingStarted: Boolean,
    @SerializedName("launchApp") var launchApp: Boolean,
    @SerializedName("useRedesign") var useRedesign: Boolean,
    @SerializedName("sfuEnabled") var sfuEnabled: Boolean,
)
