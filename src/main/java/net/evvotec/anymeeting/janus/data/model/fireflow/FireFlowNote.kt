/*
 * Models a FireFlow note message with environment, text, items, session and note; reading
 * messageType serializes the whole object to JSON, with time under ts and version under v.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
data class FireFlowNote(
    val env: String,
    val text: String,
    val items: List<String>,
    val session: String,
    val note: String,
    @SerialName("ts") val time: Long,
    @SerialName("v") val version: Int
) : FireFlowMessage() {

    /**
     * Fixes text to "initiate connection", note to "over" and version to 0.
     */
    constructor(
        env: String,
        items: List<String>,
        session: String,
        time: Long
    ) : this(
        env,
        "initiate connection",
        items,
        session,
        "over",
        time,
        0
    )

    override val messageType: String
        get() {
            return JsonParser.encoder.encodeToString(this)
        }

}
