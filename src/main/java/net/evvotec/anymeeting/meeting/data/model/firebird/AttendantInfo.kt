/*
 * Gson model of one attendant in a meeting. It holds the meeting code, the attendant's identity
 * and contact fields, the presenter, trusted and external flags, a token and optional connection
 * info.
 */
package net.evvotec.anymeeting.meeting.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys, such as attendantID and attendantLoginID, are what must match the JSON,
 * not the property names. Gson does not enforce Kotlin non-null types, so a missing key can still
 * leave null here.
 */
data class AttendantInfo(@SerializedName("meetingCode") val meetingCode: String,
                                  @SerializedName("attendantID") val attendantId: String,
                                  @SerializedName("attendantLoginID") val attendantLoginId: String?,
                                  @SerializedName("isPresenter") val isPresenter: Boolean,
                                  @SerializedName("attendantName") val attendantName: String,
                                  @SerializedName("attendantEmail") val attendantEmail: String,
                                  @SerializedName("attendantLocation") val attendantLocation: String?,
                                  @SerializedName("attendantType") val attendantType: String,
                                  @SerializedName("token") val token: String,
                                  @SerializedName("attendConnectionInfo") val attendConnectionInfo: AttendConnectionInfo?,
                                  @SerializedName("isTrusted") val isTrusted: Boolean,
                                  @SerializedName("isExternal") val isExternal: Boolean)
