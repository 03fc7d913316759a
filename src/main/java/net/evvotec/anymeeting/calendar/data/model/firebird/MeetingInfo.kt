/*
 * Describes a single meeting as deserialized by Gson, with each property bound to the JSON key in
 * its @SerializedName annotation. Identity and host details, the title, schedule, server and login
 * URLs come as nullable strings. Counts, limits, type and status codes are Int, and feature
 * switches such as locked, launchApp or sfuEnabled are Boolean. Dates, times and the time zone
 * stay unparsed strings in this class. The keys userID and sessionID differ from their property
 * names only by letter case.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * meetingCode and the Int and Boolean fields are declared non-null. Gson builds this class without
 * calling its constructor, so a missing key leaves them at null, 0 or false.
 */
data class MeetingInfo(

    @SerializedName("userID")
    val userId: String?,
    @SerializedName("hostGUID")
    val hostGUID: String?,
    @SerializedName("hostEmail")
    val hostEmail: String?,
    @SerializedName("invitationID")
    val invitationID: String?,
    @SerializedName("hostDisplayName")
    val hostDisplayName: String?,
    @SerializedName("meetingCode")
    val meetingCode: String,
    @SerializedName("sessionID")
    val sessionId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("attendeeInvited")
    val attendeeInvited: Int,
    @SerializedName("meetingType")
    val meetingType: Int,
    @SerializedName("meetingTypeDisplay")
    val meetingTypeDisplay: String?,
    @SerializedName("meetingServerURI")
    val meetingServerURI: String?,
    @SerializedName("requiresPassword")
    val requiresPassword: Boolean,
    @SerializedName("appLogoURL")
    val appLogoURL: String?,
    @SerializedName("poweredBy")
    val poweredBy: String?,
    @SerializedName("sessionStatusID")
    val sessionStatusID: Int,
    @SerializedName("maxUser")
    val maxUser: Int,
    @SerializedName("maxDuration")
    val maxDuration: Int,
    @SerializedName("exitUrl")
    val exitUrl: String?,
    @SerializedName("hostLoginUrl")
    val hostLoginUrl: String?,
    @SerializedName("attendeeLoginUrl")
    val attendeeLoginUrl: String?,
    @SerializedName("supportURL")
    val supportURL: String?,
    @SerializedName("resellerId")
    val resellerId: Int,
    @SerializedName("locked")
    val locked: Boolean,
    @SerializedName("allowJoinRequests")
    val allowJoinRequests: Boolean,
    @SerializedName("meetingStarted")
    val meetingStarted: Boolean,
    @SerializedName("launchApp")
    val launchApp: Boolean,
    @SerializedName("useRedesign")
    val useRedesign: Boolean,
    @SerializedName("sfuEnabled")
    val sfuEnabled: Boolean
)
