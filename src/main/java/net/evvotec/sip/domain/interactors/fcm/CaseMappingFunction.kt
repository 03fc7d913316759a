/*
 * Converts a value passed through an RxJava pipeline into another value, with the conversion
 * chosen by the type number fixed at construction. Some cases cast the input or read one of its
 * fields, and others ignore the input and return a constant.
 */
package net.evvotec.sip.domain.interactors.fcm

import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Optional
import java.util.stream.Collectors
import net.evvotec.sip.data.datasource.db.ValueExtractorFunction
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatChunk
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.ChunkBoundary
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdateWithContact
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdateWithContact
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageWithContact
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.model.messaging.mapper.ChatLastItemInfoMapper
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

// Shared mapping function; the constructor argument selects which mapping is applied.
class CaseMappingFunction(private val type: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any): Any {
        // Any type number not listed falls to else, which unwraps an Optional into a String (an
        // empty Optional fails, as RxJava refuses a null result anyway).
        return when (type) {
            0 -> ""
            1 -> (obj as VoicemailSettings).isTranscriptionEnabled
            // Builds a new list by applying ValueExtractorFunction(6) to each element, so an empty
            // collection gives an empty list.
            2 -> (obj as Collection<*>).stream().map(ValueExtractorFunction(6)).collect(Collectors.toList())
            3 -> true
            4 -> true
            5 -> {
                val chat = obj as Chat
                chat.isExternal() || chat.isSms()
            }
            // If the second element is not a Boolean, this throws ClassCastException, which RxJava
            // turns into an error on the stream.
            6 -> (obj as Pair<*, *>).second as Boolean
            7 -> Optional.of(obj as MessageWithContact)
            8 -> ChatLastItemInfoMapper.toLastItemInfoList(obj as Chat)
            // A null message throws NullPointerException here, which also ends the stream with an
            // error.
            9 -> (obj as MessageEdited).message!!
            // Ignores the input and always returns an equal pair whose second element is null.
            10 -> Pair(ChatInteraction.Unavailable, null)
            11 -> (obj as MessageSubjectUpdateWithContact).update
            12 -> (obj as UpdateMessageEvent).message
            13 -> (obj as MessageAffiliationUpdateWithContact).update
            // Marks the edges where more chunks may follow. A chunk that is not first gives a BACK
            // boundary at its beginUid, and a chunk that is not last gives a FORWARD boundary at
            // its endUid. Three chunks give four boundaries (FORWARD, BACK, FORWARD, BACK), while
            // a single chunk that is both first and last, or an empty list, gives none.
            14 -> {
                val arrayList = ArrayList<ChunkBoundary>()
                for (chatChunk in obj as List<ChatChunk>) {
                    if (!chatChunk.isFirst) {
                        arrayList.add(ChunkBoundary(chatChunk.beginUid, Direction.BACK))
                    }
                    if (!chatChunk.isLast) {
                        arrayList.add(ChunkBoundary(chatChunk.endUid, Direction.FORWARD))
                    }
                }
                arrayList
            }
            15 -> obj as List<*>
            16 -> false
            17 -> false
            18 -> false
            20 -> (obj as ChatWithContact).chat
            else -> (obj as Optional<*>).orElse(null) as String
        }
    }
}
