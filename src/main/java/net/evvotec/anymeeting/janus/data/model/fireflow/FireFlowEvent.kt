/*
 * Models one FireFlow socket message with environment, text, items, session and note; reading
 * messageType serializes the whole object to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

/**
 * JSON keys match the property names except time, written as ts, and version, written as v.
 */
@Serializable
data class FireFlowEvent(
    val env: String,
    val text: String,
    val items: List<String>,
    val session: String,
    val note: String,
    @SerialName("ts") val time: Long,
    @SerialName("v") val version: Int
) : FireFlowMessage() {

    /**
     * Fixes note to "on" and version to 0.
     */
    constructor(
        env: String,
        text: String,
        items: List<String>,
        session: String,
        time: Long
    ) : this(
        env,
        text,
        items,
        session,
        "on",
        time,
        0
    )

    override val messageType: String
        get() {
            return JsonParser.encoder.encodeToString(this)
        }

}
