/*
 * A serializable stats event whose message type is its own JSON encoding.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

/**
 * When decoding, a missing note becomes "stats" and a missing version becomes 0. The version field
 * is read and written under the key "v".
 */
@Serializable
data class FireFlowStatsEvent(
    val env: String,
    val text: String,
    val extra: String,
    val items: List<String>,
    val session: String,
    val note: String = "stats",
    @SerialName("v")
    val version: Int = 0
) : FireFlowMessage() {
    /**
     * Re-encodes the whole event with the shared encoder on every access, so the result changes
     * with each field value.
     */
    override val messageType: String get() = JsonParser.encoder.encodeToString(this)
}
