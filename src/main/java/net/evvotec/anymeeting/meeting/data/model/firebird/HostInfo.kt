/*
 * Gson model that carries the single isHost flag from a reply.
 */
package net.evvotec.anymeeting.meeting.data.model.firebird

import com.google.gson.annotations.SerializedName

data class HostInfo(@SerializedName("isHost") val isHost: Boolean)
