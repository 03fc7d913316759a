/*
 * Handles the server acknowledgement of a plain chat message. The trace's send monitor learns
 * whether the chat is a group from entity.chatSubType. On acknowledgement the listener records
 * success and stamps the time. It then copies the archive timestamp from an "archived" extension
 * into entity.uid, if the confirmation carries that extension, logs, and passes the entity to
 * onArchiveSuccess. On failure it logs, records the error and calls onArchiveFailure with the
 * entity, the error and itself.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.domain.analytics.GroupMessageTrace
import net.evvotec.sip.domain.analytics.MonitoringMessageSendTrace
import net.evvotec.sip.domain.analytics.MonitoringSendingMessageWithAckTrace
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension
import org.jivesoftware.smack.packet.Message

@StabilityInferred(parameters = 0)
class MessageAckListener(
    xmppAnalyticsHelper: XmppAnalyticsHelper,
    val onArchiveSuccess: (messageEntity: MessageEntity) -> Unit,

    /**
     * A callback indicating that a sent message was failed to archive.
     */
    val onArchiveFailure: (
        messageEntity: MessageEntity,
        error: Exception,
        listener: MessageAckListener
    ) -> Unit,

    timestampProvider: () -> Long,
    entity: MessageEntity
) : StanzaAckListener<MessageEntity>(
    trace = GroupMessageTrace(
        MonitoringSendingMessageWithAckTrace(xmppAnalyticsHelper),
        MonitoringMessageSendTrace(
            xmppAnalyticsHelper,
            entity.chatSubType.isGroup(),
            ParamValues.MESSAGE_SIMPLE
        )
    ),
    entity = entity,
    timestampProvider = timestampProvider
) {

    override fun onAcknowledged(confirmationMessage: Message) {
        recordFailure(null, true)
        setSentTimestamp()
        // The extension is looked up by element name and namespace. If the confirmation lacks it,
        // the result is null and uid keeps its earlier value.
        val archivedExtension = confirmationMessage.getExtension<ChatArchivedExtension>(
            "archived",
            "ips:xmpp:xmam"
        )
        if (archivedExtension != null) {
            // uid is assigned before onArchiveSuccess runs, so the callback receives the archive
            // timestamp whenever one arrived.
            entity.uid = archivedExtension.timestamp
        }
        logger.logObjectDebug(
            "[Message archived successfully, messageEntity:${logger.formatHidden(entity)}]",
            null
        )
        onArchiveSuccess.invoke(entity)
    }

    override fun onAckFailed(message: Message, throwable: Exception) {
        logger.logThrowableWithObject(
            throwable,
            "[Message archive waiting failed, messageEntity:${logger.formatHidden(entity)}]",
            null
        )
        recordFailure(throwable, false)
        // Passing this gives the failure handler a reference to the listener that observed the
        // failure, next to the entity and error.
        onArchiveFailure.invoke(entity, throwable, this)
    }
}
