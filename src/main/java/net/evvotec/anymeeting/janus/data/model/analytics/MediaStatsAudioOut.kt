/*
 * Holds the statistics of one outgoing audio stream as a serializable record. It shares the
 * report, byte and packet fields of MediaStatsItem, and two of its fields are encoded under other
 * keys.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

@Serializable
data class MediaStatsAudioOut(
    val codec: String,
    @SerialName("count")
    var attendeeSize: Int,
    val bitrate: Int,
    val fractionLost: Int,
    val rttDelay: Int,
    val rttDelayAvg: Int,
    @SerialName("retransmittedPacketsSent")
    val packetsRetransmitted: Long,
    val media: String,
    val dir: String,
    override val packets: Long,
    override val bytes: Long,
    override val packetsLost: Int,
    @Transient override val report: JsonObject = JsonObject(emptyMap()),
    @Transient override val previousReport: JsonObject? = null,
    @Transient val peerId: String = "",
    @Transient val fractionPacketsLost: Int = 0,
) : MediaStatsItem() {
    /** The peer's id names these stats, as for the video stats. */
    override val name: String get() = peerId
}
