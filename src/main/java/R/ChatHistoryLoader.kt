/*
 * Builds one MessageHistoryResult from five values that RxJava hands over together as a Function5:
 * lists of message, subject-update, affiliation-update and status entries, plus a Long timestamp.
 * target must be a ChatRepository, whose messageDataMapper converts the message entries, and
 * payload is passed as a String to each of those conversions. Each list is read in order and
 * appended to the matching collection of the result, and the JIDs it mentions are passed to
 * addJid. A null list is skipped. The timestamp is set last, and the filled result is returned.
 */
package R

import io.reactivex.rxjava3.functions.Function5
import java.io.Serializable
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate

/**
 * Combines the history pages ChatRepository.loadMessages loads (messages, subject updates,
 * affiliation updates, statuses, timestamp) into one MessageHistoryResult.
 */
class ChatHistoryLoader : Function5<Any, Any, Any, Any, Any, Any> {
    /**
     * Held as Any. apply casts it to ChatRepository on every call, so any other type throws
     * ClassCastException even when every list is null.
     */
    val target: Any?
    val payload: Any?
    val limit: Int

    /**
     * Both constructors set the same three fields. They differ only in argument order and in the
     * second one typing payload as Serializable.
     */
    constructor(limit: Int, target: Any?, payload: Any?) {
        this.target = target
        this.payload = payload
        this.limit = limit
    }

    constructor(target: Any?, limit: Int, payload: Serializable?) {
        this.target = target
        this.limit = limit
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        messageEntries: Any,
        subjectUpdateEntries: Any,
        affiliationUpdateEntries: Any,
        statusEntries: Any,
        lastTimestamp: Any,
    ): Any {
        // This cast comes first, so a non-Long timestamp fails before any list is read. The value
        // is only stored at the end.
        val timestamp = lastTimestamp as Long
        val chatRepository = target as ChatRepository
        val messageDataMapper = chatRepository.messageDataMapper
        val pipelineInfo = MessageHistoryResult(limit, null)
        val messages = messageEntries as List<MessageEntry>?
        if (messages != null) {
            for (messageEntry in messages) {
                // payload is cast once per message, so it only has to be a String when the message
                // list is non-empty.
                pipelineInfo.addMessage(messageDataMapper.toMessage(messageEntry, payload as String))
            }
        }
        val subjectUpdates = subjectUpdateEntries as List<SubjectUpdateEntry>?
        if (subjectUpdates != null) {
            for (subjectUpdateEntry in subjectUpdates) {
                pipelineInfo.subjectUpdates.add(
                    MessageSubjectUpdate(
                        subjectUpdateEntry.time,
                        subjectUpdateEntry.stanzaId,
                        subjectUpdateEntry.uid,
                        subjectUpdateEntry.chatJid,
                        subjectUpdateEntry.participantJid,
                        subjectUpdateEntry.description,
                        subjectUpdateEntry.subject,
                        subjectUpdateEntry.chatSubType,
                        subjectUpdateEntry.isIncoming,
                    )
                )
                // Each subject update registers both the participant's JID and the chat's JID.
                pipelineInfo.addJid(subjectUpdateEntry.participantJid)
                pipelineInfo.addJid(subjectUpdateEntry.chatJid)
            }
        }
        val affiliationUpdates = affiliationUpdateEntries as List<AffiliationUpdateEntry>?
        if (affiliationUpdates != null) {
            for (affiliationUpdateEntry in affiliationUpdates) {
                val update: MessageAffiliationUpdate =
                    DbMessageDataMapper.toMessageAffiliationUpdate(affiliationUpdateEntry)
                pipelineInfo.affiliationUpdates.add(update)
                // For affiliation updates, the subject, the note and the chat JID of the mapped
                // update are all registered.
                pipelineInfo.addJid(update.subject)
                pipelineInfo.addJid(update.note)
                pipelineInfo.addJid(update.chatJid)
            }
        }
        val statusUpdates = statusEntries as List<MessageStatusEntry>?
        if (statusUpdates != null) {
            for (messageStatusEntry in statusUpdates) {
                // The stored status is mapped by its position in the entry's enum
                val messageStatus = when (messageStatusEntry.status.ordinal) {
                    1 -> MessageStatus.SEND_ERROR
                    2 -> MessageStatus.SENT
                    3 -> MessageStatus.DISPLAYED
                    else -> MessageStatus.NOT_SENT
                }
                // The last field is always null here, and only the chat JID is registered for a
                // status update.
                val update = MessageStatusUpdate(
                    messageStatusEntry.messageId,
                    messageStatusEntry.chatJid,
                    messageStatus,
                    messageStatusEntry.time,
                    messageStatusEntry.isIncomingStatus,
                    null,
                )
                pipelineInfo.statusUpdates.add(update)
                pipelineInfo.addJid(update.chatJid)
            }
        }
        pipelineInfo.timestamp = timestamp
        return pipelineInfo
    }

}
