package R

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.mlkit.nl.smartreply.TextMessage
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Function5
import java.io.Serializable
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryBunchResponse
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.BunchHistoryRequestWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProviderImpl
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sipdata.utils.TextUtil
import org.jivesoftware.smack.AbstractXMPPConnection

/**
 * Which entry point runs depends on the interface the caller uses. Each one casts target and
 * payload to its own types, and a mismatch throws ClassCastException.
 */
class ChatHistoryLoader : SingleOnSubscribe<Any>, SynchronizationGuard.CriticalSection<Any?>,
    XmppConnectionGuard.ThrowableFunction<Any>, Function5<Any?, Any?, Any?, Any?, Any?, Any> {
    val target: Any?
    val payload: Any?
    val limit: Int

    constructor(limit: Int, target: Any?, payload: Any?) {
        this.target = target
        this.payload = payload
        this.limit = limit
    }

    /**
     * This constructor differs from the first only in argument order, and its payload must be
     * Serializable.
     */
    constructor(target: Any?, limit: Int, payload: Serializable?) {
        this.target = target
        this.limit = limit
        this.payload = payload
    }

    /**
     * The Uploader call receives limit plus one. For example, a limit of 2 passes 3. The return
     * value is always null.
     */
    override fun execute(): Any? {
        val attempt = limit + 1
        (target as Uploader).d.a(payload as TransportContext, attempt)
        return null
    }

    /**
     * Builds one MessageHistoryResult from four database lists. A null list is skipped, not
     * treated as an error. lastTimestamp must be a non-null Long, or the cast throws before any
     * list is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        messageEntries: Any?,
        subjectUpdateEntries: Any?,
        affiliationUpdateEntries: Any?,
        statusEntries: Any?,
        lastTimestamp: Any?,
    ): Any {
        val timestamp = lastTimestamp as Long
        val chatRepository = target as ChatRepository
        val messageDataMapper = chatRepository.messageDataMapper
        val pipelineInfo = MessageHistoryResult(limit, null)
        val messages = messageEntries as List<MessageEntry>?
        if (messages != null) {
            for (messageEntry in messages) {
                // In this entry point, payload must be a String; it is handed to the mapper with
                // every message.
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
                // Both the participant JID and the chat JID of every subject update are registered
                // on the result.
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
                // An affiliation update contributes three JIDs: subject, note and chat.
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
                    // Ordinal 0, and any ordinal above 3, map to NOT_SENT. Reordering the entry's
                    // enum silently changes this mapping.
                    1 -> MessageStatus.SEND_ERROR
                    2 -> MessageStatus.SENT
                    3 -> MessageStatus.DISPLAYED
                    else -> MessageStatus.NOT_SENT
                }
                val update = MessageStatusUpdate(
                    messageStatusEntry.messageId,
                    messageStatusEntry.chatJid,
                    messageStatus,
                    messageStatusEntry.timestamp,
                    messageStatusEntry.isIncomingStatus,
                    null,
                )
                pipelineInfo.statusUpdates.add(update)
                pipelineInfo.addJid(update.chatJid)
            }
        }
        // Set after all lists are copied, so the timestamp is the only field not taken from the
        // entries.
        pipelineInfo.timestamp = timestamp
        return pipelineInfo
    }

    /**
     * Continues an earlier text search in the same chat. Four checks throw: chat JID validation, a
     * non-positive limit, missing previous arguments, and a different chat. After those, an empty
     * chat JID, search text or first uid returns an empty HistoryResult.
     */
    @Throws(XmppOperationException::class)
    override fun apply(abstractXMPPConnection: AbstractXMPPConnection): Any {
        val commonXmppLibWrapper = target as CommonXmppLibWrapper
        val userJid = commonXmppLibWrapper.getUserJid()
        val historySupplier = commonXmppLibWrapper.historySupplier
        val chatJid = payload as String
        HistorySupplier.validateChatJid(chatJid)
        val count = limit
        if (count <= 0) {
            throw XmppOperationException("The 'limit' must be positive number", 0)
        }
        val args: HistoryRequestArgs = historySupplier.lastArgs
            ?: throw XmppOperationException("The 'lastSearchQueryArgs' is null", 0)
        val previousChatJid = args.chatJid
        // Searching with another chat's stored arguments would pair this chat with a stale cursor,
        // so a mismatch fails.
        if (previousChatJid != chatJid) {
            throw XmppOperationException(
                "Can't continue search because 'chatJid' not match. Previous: $previousChatJid, required: $chatJid"
            )
        }
        if (TextUtil.isEmpty(previousChatJid)) {
            return HistoryResult()
        }
        val searchText = args.searchText
        if (TextUtil.isEmpty(searchText)) {
            return HistoryResult()
        }
        val firstUid = args.firstUid
        if (TextUtil.isEmpty(firstUid)) {
            return HistoryResult()
        }
        val bunchHistoryRequestWrapper: BunchHistoryRequestWrapper = historySupplier.bunchWrapper
        val chatSubType: ChatSubType = args.chatSubType
        val builder = IPSMamQueryArgs.Builder()
        builder.addTextFilter(searchText!!)
        // searchText and firstUid both passed the empty checks above. The query ends at firstUid
        // from the previous arguments.
        builder.endId = firstUid!!
        val response: IPSMamQueryBunchResponse = bunchHistoryRequestWrapper.requestBunch(
            abstractXMPPConnection,
            previousChatJid,
            chatSubType.toRequestValue(),
            count,
            builder,
        )
        // The stored arguments are updated from this response before mapping, so a later call
        // continues from this bunch.
        historySupplier.updateUids(args, response)
        val serverTime = historySupplier.timeManager.getServerTime(abstractXMPPConnection)
        val reactionsMaxId = response.mamFin.rsmSet.reactionsMaxId
        return historySupplier.mapper.toHistoryResult(
            args.chatJid,
            userJid,
            args.chatSubType,
            response.results,
            serverTime,
            reactionsMaxId,
        )
    }

    /**
     * payload must be an ArrayList of TextMessage, and limit is used only in log text. The catch
     * covers only exceptions thrown while starting the task. Later outcomes reach the emitter
     * through the success and failure listeners.
     */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(singleEmitter: SingleEmitter<Any>) {
        val smartRepliesProviderImpl = target as SmartRepliesProviderImpl
        val messageCount = limit
        val messages = payload as ArrayList<TextMessage>
        try {
            smartRepliesProviderImpl.logger.logObjectDebug("Smart replies load started! Messages=$messageCount", null)
            val task = smartRepliesProviderImpl.smartReplyGenerator.suggestReplies(messages)
            val successHandler = SmartReplySuccessHandler(smartRepliesProviderImpl, messageCount, singleEmitter)
            // The success handler is wrapped before registration. Either listener finishes the
            // Single.
            task.addOnSuccessListener(RemoteConfigSuccessListener(successHandler, 0))
                .addOnFailureListener(SmartReplyFailureHandler(smartRepliesProviderImpl, messageCount, singleEmitter))
        } catch (exception: Exception) {
            smartRepliesProviderImpl.logger.logThrowableWithObject(
                exception,
                "Smart replies load failed! Caught Exception=" + exception.message + ". Messages=" + messageCount,
                null,
            )
            // A synchronous failure ends the Single here, and no listener is registered.
            singleEmitter.onError(exception)
        }
    }
}
