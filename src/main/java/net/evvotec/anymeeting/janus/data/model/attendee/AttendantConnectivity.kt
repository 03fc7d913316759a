/*
 * Serializable, mutable record of four nullable connection-state strings; each defaults to null,
 * so missing JSON keys still decode.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AttendantConnectivity(
    var iceConnectionState: String? = null,
    var fsState: String? = null,
    var socketState: String? = null,
    var pstnState: String? = null,
)
