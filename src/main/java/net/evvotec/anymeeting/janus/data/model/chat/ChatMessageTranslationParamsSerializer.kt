/*
 * Turns a JSON chat payload shaped as {key, params} into one of the ChatMessageTranslationParams
 * subtypes, and cannot encode. deserialize reads the whole element as an object and picks a branch
 * on the key string. It then pulls the named string fields out of params and builds the matching
 * value. A missing field, an unknown key, a decoder that is not a JSON decoder, or any thrown
 * exception all end in null.
 */
package net.evvotec.anymeeting.janus.data.model.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ChatMessageTranslationParamsSerializer : KSerializer<ChatMessageTranslationParams?> {
    /**
     * Declares key as required and params as optional; decoding walks the JSON tree itself and
     * never consults these elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChatMessageTranslationParams") {
        element<String>("key", isOptional = false)
        element<JsonObject>("params", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ChatMessageTranslationParams? {
        // Unknown keys, missing params and malformed payloads all yield null
        return try {
            if (decoder is JsonDecoder) {
                // jsonObject throws when the element is not an object, and the catch below turns
                // that into null.
                val jsonObject = decoder.decodeJsonElement().jsonObject
                // A missing key skips the let entirely, giving null.
                jsonObject["key"]?.jsonPrimitive?.content?.let { key ->
                    val params = jsonObject["params"]?.jsonObject
                    when (key) {
                        "enable-private-chat" -> params?.let {
                            // Because let is inline, this return null leaves deserialize itself,
                            // so a params object without hostName yields null rather than a
                            // half-built value.
                            val hostName = it["hostName"]?.jsonPrimitive?.content ?: return null
                            HostEnabledPrivateChat(hostName)
                        }

                        "disable-private-chat" -> params?.let {
                            val hostName = it["hostName"]?.jsonPrimitive?.content ?: return null
                            HostDisabledPrivateChat(hostName)
                        }

                        "user-lock-meeting" -> params?.let {
                            val hostDisplayName = it["hostDisplayName"]?.jsonPrimitive?.content ?: return null
                            HostLockedMeeting(hostDisplayName)
                        }

                        "user-unlock-meeting" -> params?.let {
                            val hostDisplayName = it["hostDisplayName"]?.jsonPrimitive?.content ?: return null
                            HostUnlockedMeeting(hostDisplayName)
                        }

                        "user-muted-user" -> params?.let {
                            val requesterAttendeeName =
                                it["requesterAttendeeName"]?.jsonPrimitive?.content ?: return null
                            val updatedAttendeeName =
                                it["updatedAttendeeName"]?.jsonPrimitive?.content ?: return null
                            // For example, an updatedAttendeeName of "everyone" gives
                            // UserMutedEveryone, while any other name such as "guest1" gives
                            // UserMutedUser carrying both names.
                            when (updatedAttendeeName) {
                                "everyone" -> UserMutedEveryone(requesterAttendeeName)
                                else -> UserMutedUser(requesterAttendeeName, updatedAttendeeName)
                            }
                        }

                        else -> null
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Always throws, so this serializer works for decoding only.
     */
    override fun serialize(encoder: Encoder, value: ChatMessageTranslationParams?) {
        throw UnsupportedOperationException("Serialization is not supported")
    }
}
