/*
 * Serializable ICE candidate; each field is nullable and defaults to null, so missing JSON keys
 * decode to null.
 */
package net.evvotec.anymeeting.janus.data.model.janus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Candidate(
    @SerialName("candidate") val sdp: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null,
    val completed: Boolean? = null
)
