/*
 * Serializable models for a stats payload that carries a session's attendee, its peer-connection
 * config with ICE servers, an id, a start time, a url and a constraints string.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class FireFlowStatsExtra(
    val attendee: StatsAttendee,
    val config: StatsConfig,
    val id: String,
    val start: Long,
    val url: String,
    @Required
    val constraints: String = "{optional:[{DtlsSrtpKeyAgreement:true},{googDscp:true}]}"
) {

    /**
     * Only url is mandatory; urls, credential and username decode to null when missing.
     */
    @Serializable
    data class StatIceServers(
        val url: String,
        val urls: String? = null,
        val credential: String? = null,
        val username: String? = null,
    )

    @Serializable
    data class StatsConfig(
        val iceServers: List<StatIceServers>,
        val iceTransportPolicy: String,
        val sdpSemantics: String
    )

    @Serializable
    data class StatsAttendee(
        val name: String,
        val email: String,
        val host: Boolean
    )
}
