/*
 * Converts stored ChatChunkObject rows into domain ChatChunk values and back, copying the chat JID
 * and the begin and end uids and dates. Both directions return a mutable ArrayList.
 */
package net.evvotec.sip.data.model.messaging.mapper

import java.util.ArrayList

import net.evvotec.sip.data.model.messaging.db.ChatChunkObject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatChunk

@UserScope
class ChatChunksDataMapper {


        /**
         * A chunk is marked first when its beginUid equals the given beginUid, and last when its
         * endUid equals the given endUid. A null bound matches only a chunk whose uid is also
         * null.
         */
        fun toChatChunks(
            beginUid: String?,
            endUid: String?,
            chunkObjects: List<ChatChunkObject>
        ) = ArrayList(chunkObjects.map { chunkObject ->
            ChatChunk(
                chatJid = chunkObject.chatJid,
                beginUid = chunkObject.beginUid,
                beginDate = chunkObject.beginDate,
                endUid = chunkObject.endUid,
                endDate = chunkObject.endDate,
                isFirst = chunkObject.beginUid == beginUid,
                isLast = chunkObject.endUid == endUid
            )
        })

        /**
         * Every row is created with -1L as its first argument and with isLastChunk set to false.
         * The domain isFirst and isLast flags are not copied across.
         */
        fun toChatChunkObjects(chatChunks: List<ChatChunk>) = ArrayList(
            chatChunks.map { chatChunk ->
                ChatChunkObject(
                    -1L,
                    chatJid = chatChunk.chatJid,
                    beginUid = chatChunk.beginUid,
                    beginDate = chatChunk.beginDate,
                    endUid = chatChunk.endUid,
                    endDate = chatChunk.endDate,
                    isLastChunk = false
                )
            }
        )
}
