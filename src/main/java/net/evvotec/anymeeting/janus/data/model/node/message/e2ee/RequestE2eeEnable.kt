/*
 * Client event carrying a salt and hash in a CryptoSaltAndHash payload, which toJson encodes to
 * JSON with the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.e2ee

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestE2eeEnable(
    eventId: String,
    eventType: String,
    payload: Any
) : NodeClientEvent<RequestE2eeEnable.CryptoSaltAndHash>(eventId, eventType, payload) {

    override fun toJson(): String {
        // A payload that is not a CryptoSaltAndHash casts to null, so the encoder writes the JSON
        // literal null.
        return JsonParser.encoder.encodeToString(payload as? CryptoSaltAndHash)
    }

    @Serializable
    class CryptoSaltAndHash(
        private val hash: String,
        private val salt: String
    )
}
