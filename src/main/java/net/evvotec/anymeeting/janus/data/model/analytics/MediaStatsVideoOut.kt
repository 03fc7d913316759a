/*
 * Holds the statistics of one outgoing video stream as a serializable data class. The raw report,
 * the previous report, the peer id and the screen flag are marked @Transient, so they need
 * defaults and are left out of encoding and decoding while still filling the MediaStatsItem
 * overrides.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

@Serializable
data class MediaStatsVideoOut(
    val codec: String,
    val bitrate: Int,
    val bitrateDesired: Int,
    val frameRate: Int,
    val frameWidth: Long,
    val frameHeight: Long,
    val simulcastFlag: Boolean,
    val qpSum: Long,
    val firCount: Long,
    val pliCount: Long,
    val nackCount: Long,
    val fractionLost: Int,
    val qualityLimitationReason: String,
    val rttDelay: Int,
    val rttDelayAvg: Int,
    val media: String,
    val dir: String,
    override val packets: Long,
    override val bytes: Long,
    override val packetsLost: Int,
    @Transient override val report: JsonObject = JsonObject(emptyMap()),
    @Transient override val previousReport: JsonObject? = null,
    @Transient val peerId: String = "",
    @Transient val screen: Boolean = false
) : MediaStatsItem() {
    /**
     * The name is taken from peerId, which is transient, so a decoded instance gets its default
     * instead.
     */
    override val name: String
        get() = peerId
}
