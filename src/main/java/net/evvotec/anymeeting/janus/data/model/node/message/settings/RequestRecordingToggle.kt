/*
 * Client event whose payload is either null or an OverwriteRecordingState flag; toJson produces
 * JSON only in the second case.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

@Suppress("unused")
internal class RequestRecordingToggle : NodeClientEvent<Any?> {

    /**
     * Fixes kind and name to client-event and toggle-recording with no payload, so toJson on such
     * an instance yields null.
     */
    constructor() : super(
        "client-event",
        "toggle-recording",
        null
    )

    constructor(
        kind: String,
        name: String,
        payload: OverwriteRecordingState?
    ) : super(kind, name, payload)

    @Serializable
    class OverwriteRecordingState(val overwrite: Boolean)

    /**
     * The cast cannot fail, because both constructors only ever store null or an
     * OverwriteRecordingState in the Any? payload.
     */
    override fun toJson(): String? =
        payload?.let { JsonParser.encoder.encodeToString(it as OverwriteRecordingState) }
}
