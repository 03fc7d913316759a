/*
 * Client event carrying a single key hash in a CryptoKeyHash payload, which toJson encodes to JSON
 * with the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.e2ee

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestE2eeVerify(
    eventId: String,
    eventType: String,
    payload: Any
) : NodeClientEvent<RequestE2eeVerify.CryptoKeyHash>(eventId, eventType, payload) {

    override fun toJson(): String {
        // Any payload other than a CryptoKeyHash becomes null through the safe cast and is encoded
        // as JSON null.
        return JsonParser.encoder.encodeToString(payload as? CryptoKeyHash)
    }

    @Serializable
    class CryptoKeyHash(
        private val hash: String
    )
}
