/*
 * Wraps a DenoiseLevel in a Data object and sends it as a client event, with the shared JsonParser
 * encoder producing the JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel

internal class RequestSetDenoiseLevel(
    kind: String,
    name: String,
    payload: RequestSetDenoiseLevel.Data?
) : NodeClientEvent<RequestSetDenoiseLevel.Data?>(kind, name, payload) {

    @Serializable
    class Data(
        @Serializable(with = DenoiseLevel.DenoiseLevelSerializer::class)
        val denoiseValue: DenoiseLevel
    )

    /**
     * The encoder is called even for a null payload, since the as? cast keeps the nullable type.
     */
    override fun toJson(): String? =
        JsonParser.encoder.encodeToString(payload as? Data)
}
