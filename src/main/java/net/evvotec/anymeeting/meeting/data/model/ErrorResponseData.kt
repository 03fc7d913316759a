/*
 * Gson model for the data block of a meeting error reply. Only name is public. The logo, reseller,
 * support URL and launchApp fields are private, so code outside the class cannot read them.
 */
package net.evvotec.anymeeting.meeting.data.model

import com.google.gson.annotations.SerializedName

internal data class ErrorResponseData(@SerializedName("name") val name: String?,
                                      @SerializedName("logo") private val logo: String?,
                                      @SerializedName("resellerId") private val resellerId: Int?,
                                      @SerializedName("resellerName") private val resellerName: String?,
                                      @SerializedName("supportURL")
                                      private val supportURL: String?,
                                      @SerializedName("launchApp") private val launchApp: Boolean)
