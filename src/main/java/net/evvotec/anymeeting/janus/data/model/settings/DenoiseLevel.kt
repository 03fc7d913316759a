/*
 * Noise suppression level, read and written as a lowercase string through a custom serializer
 * rather than generated enum names.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(DenoiseLevel.DenoiseLevelSerializer::class)
enum class DenoiseLevel {
    EXPERIMENTAL,
    HIGH,
    MEDIUM,
    LOW,
    OFF;

    companion object {
        /** Used when the meeting sends no denoise setting: no noise suppression. */
        val DEFAULT = OFF
    }

    object DenoiseLevelSerializer : KSerializer<DenoiseLevel> {
        private val labels = mapOf(
            OFF to "off",
            LOW to "low",
            MEDIUM to "medium",
            HIGH to "high",
        )

        override val descriptor = buildClassSerialDescriptor(DenoiseLevel::class.java.name)

        override fun deserialize(decoder: Decoder): DenoiseLevel {
            // Lowercasing makes the match case-insensitive, so "High" decodes to HIGH.
            val level = decoder.decodeString().lowercase()
            // Any string matching no label, including "experimental" or an unknown value, falls
            // back to EXPERIMENTAL.
            return labels.entries.firstOrNull { (_, label) -> label == level }?.key
                ?: EXPERIMENTAL
        }

        override fun serialize(encoder: Encoder, value: DenoiseLevel) {
            // EXPERIMENTAL has no label, so it is written as "experimental", which decoding maps
            // back to EXPERIMENTAL.
            encoder.encodeString(labels[value] ?: value.name.lowercase())
        }
    }
}
