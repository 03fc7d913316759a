/*
 * Meeting lifecycle states decoded with kotlinx.serialization. Each constant maps to its lowercase
 * serial name, so "running" decodes to RUNNING.
 */
package net.evvotec.anymeeting.janus.data.model.connection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingState {
    @SerialName("unknown") UNKNOWN,
    @SerialName("initializing") INITIALIZING,
    @SerialName("running") RUNNING,
    @SerialName("ending") ENDING,
    @SerialName("error") ERROR,
    @SerialName("closed") CLOSED,
}
