/*
 * Sealed translation data type, serialized only through ChatMessageTranslationParamsSerializer
 * rather than generated code.
 */
package net.evvotec.anymeeting.janus.data.model.chat

import kotlinx.serialization.Serializable

@Serializable(with = ChatMessageTranslationParamsSerializer::class)
sealed class ChatMessageTranslationParams
