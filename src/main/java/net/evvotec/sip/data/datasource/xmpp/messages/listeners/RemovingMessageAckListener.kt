/*
 * Handles the server acknowledgement of a message removal and mirrors the edit listener with a
 * remove-tagged send monitor. On acknowledgement it records success on the grouped trace, stamps
 * entity.time from timestampProvider and hands the entity to onRemoveSuccess. On failure it logs
 * the chat and target message ids, records the error and gives onRemoveFailure the removal stanza
 * id, the entity and the error.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.data.model.messaging.xmpp.MessageRemovedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.domain.analytics.GroupMessageTrace
import net.evvotec.sip.domain.analytics.MonitoringMessageSendTrace
import net.evvotec.sip.domain.analytics.MonitoringSendingMessageWithAckTrace
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import org.jivesoftware.smack.packet.Message

@StabilityInferred(parameters = 0)
class RemovingMessageAckListener(
    xmppAnalyticsHelper: XmppAnalyticsHelper,
    timestampProvider: () -> Long,
    val onRemoveSuccess: (removedEntity: MessageUpdateEntity) -> Unit,
    val onRemoveFailure: (
        removeStanzaId: String,
        removedEntity: MessageUpdateEntity,
        error: Throwable
    ) -> Unit,
    val removeStanzaId: String,
    isGroupChat: Boolean,
    entity: MessageRemovedEntity
) : StanzaAckListener<MessageUpdateEntity>(
    trace = GroupMessageTrace(
        MonitoringSendingMessageWithAckTrace(xmppAnalyticsHelper),
        MonitoringMessageSendTrace(
            xmppAnalyticsHelper,
            isGroupChat,
            ParamValues.MESSAGE_REMOVE
        ),
    ),
    entity = entity,
    timestampProvider = timestampProvider
) {

    /**
     * Success is recorded and the time is stamped before onRemoveSuccess runs, so the handler sees
     * the entity carrying its acknowledged time.
     */
    override fun onAcknowledged(confirmationMessage: Message) {
        recordFailure(null, true)
        setSentTimestamp()
        onRemoveSuccess.invoke(entity)
    }

    override fun onAckFailed(message: Message, throwable: Exception) {
        logger.logThrowableWithObject(
            throwable,
            "[Message remove waiting failed, chatJid:${logger.formatMessage(entity.chatJid)}, " +
                    "removedMessageId:${logger.formatMessage(entity.stanzaId)}]",
            null
        )
        recordFailure(throwable, false)
        // removeStanzaId names the removal stanza. The failure handler gets it alongside the
        // entity so that both ids are available.
        onRemoveFailure.invoke(removeStanzaId, entity, throwable)
    }
}
