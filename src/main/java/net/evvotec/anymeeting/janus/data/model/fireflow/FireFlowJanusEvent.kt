/*
 * Models a FireFlow socket message with src and dest strings, environment, session, text, and
 * optional related and extra strings; reading messageType serializes the whole object to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
data class FireFlowJanusEvent(
    val text: String,
    val related: String? = null,
    val extra : String? = null,
    val dest : String,
    val env: String,
    val session: String,
    val src: String,
    @SerialName("ts") val time: Long,
    @SerialName("v") val version: Int
) : FireFlowMessage() {

    /**
     * Fixes version to 0. Unlike the primary constructor, this one gives related and extra no
     * defaults, so callers must pass them, though null is allowed.
     */
    constructor(
        text: String,
        related: String?,
        extra: String?,
        dest: String,
        env: String,
        session: String,
        src: String,
        time: Long
    ) : this(
        text,
        related,
        extra,
        dest,
        env,
        session,
        src,
        time,
        0
    )

    override val messageType: String
        get() {
            return JsonParser.encoder.encodeToString(this)
        }

}
