/*
 * Decodes a JSON boolean that may arrive either as a real boolean or as text, and always encodes
 * it back as a plain boolean.
 */
package net.evvotec.anymeeting.janus.data.model.serialisers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal object BoolSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BoolSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Boolean {
        // Only a JSON decoder yields an element here; any other decoder leaves null, which then
        // reaches the exception below.
        val boolElement = (decoder as? JsonDecoder)?.decodeJsonElement()
        if (boolElement is JsonPrimitive) {
            // Text other than "true" in any letter case, such as "yes" or "1", gives false rather
            // than an error.
            return boolElement.booleanOrNull
                ?: boolElement.content.lowercase().equals("true")
        }
        // Arrays and objects end here.
        throw SerializationException("failed to decode $boolElement")
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
