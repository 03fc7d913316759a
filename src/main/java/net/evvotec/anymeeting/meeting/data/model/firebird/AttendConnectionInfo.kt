/*
 * Gson model of the server addresses used to attend a meeting: web, media, screen sharing and
 * WebRTC gateway. Any of them may be null.
 */
package net.evvotec.anymeeting.meeting.data.model.firebird

import com.google.gson.annotations.SerializedName

data class AttendConnectionInfo(@SerializedName("webServerAddress") val webServerAddress: String?,
                                @SerializedName("mediaServerAddress") val mediaServerAddress: String?,
                                @SerializedName("screenSharingServerAddress") val screenSharingServerAddress: String?,
                                @SerializedName("webRTCGatewayServer") val webRTCGatewayServer: String?)
