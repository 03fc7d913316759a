/*
 * Incoming video stream statistics for one attendee, serialized for analytics; the transient
 * fields (raw reports, peer and feed ids, simulcast config) stay in memory but never reach the
 * JSON.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig

/**
 * attendeeId is written under the key attendee, and displayname can be set after construction; a
 * decoded instance gets the transient defaults, such as an empty report and feedId 0.
 */
@Serializable
data class MediaStatsVideoIn(
    val codec: String,
    @SerialName("attendee")
    val attendeeId: Long,
    val bitrate: Int,
    val frameRate: Int,
    val frameWidth: Long,
    val frameHeight: Long,
    val simulcast: List<String>,
    val firCount: Long,
    val pliCount: Long,
    val nackCount: Long,
    var displayname: String = "",
    val media: String,
    val dir: String,
    val screen: Boolean,
    override val packets: Long,
    override val bytes: Long,
    override val packetsLost: Int,
    @Transient override val report: JsonObject = JsonObject(emptyMap()),
    @Transient override val previousReport: JsonObject? = null,
    @Transient val peerId: String = "",
    @Transient val fractionLost: Int = 0,
    @Transient val feedId: Long = 0L,
    @Transient val simulcastConfig: VideoSimulcastConfig = VideoSimulcastConfig(2, 2)
) : MediaStatsItem() {
    /**
     * Taken from the transient peerId, so a decoded instance reports an empty name.
     */
    override val name: String get() = peerId
}
