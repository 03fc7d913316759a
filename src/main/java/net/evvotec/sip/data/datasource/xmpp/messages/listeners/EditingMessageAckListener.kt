/*
 * Handles the server acknowledgement of a message edit. The trace combines an acknowledgement
 * monitor with a send monitor tagged as an edit and as group or one-to-one chat. On
 * acknowledgement the listener records success, stamps the entity's time and hands the entity to
 * onEditSuccess. On failure it logs, records the error and reports to onEditFailure.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.data.model.messaging.xmpp.MessageEditedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.domain.analytics.GroupMessageTrace
import net.evvotec.sip.domain.analytics.MonitoringMessageSendTrace
import net.evvotec.sip.domain.analytics.MonitoringSendingMessageWithAckTrace
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import org.jivesoftware.smack.packet.Message

@StabilityInferred(parameters = 0)
class EditingMessageAckListener(
    xmppAnalyticsHelper: XmppAnalyticsHelper,
    timestampProvider: () -> Long,
    val onEditSuccess: (editedEntity: MessageUpdateEntity) -> Unit,
    val onEditFailure: (
        editStanzaId: String,
        editedEntity: MessageUpdateEntity,
        error: Throwable
    ) -> Unit,
    val editStanzaId: String,
    isGroupChat: Boolean,
    entity: MessageEditedEntity
) : StanzaAckListener<MessageUpdateEntity>(
    trace = GroupMessageTrace(
        MonitoringSendingMessageWithAckTrace(xmppAnalyticsHelper),
        MonitoringMessageSendTrace(xmppAnalyticsHelper, isGroupChat, ParamValues.MESSAGE_EDIT),
    ),
    entity = entity,
    timestampProvider = timestampProvider
) {

    /**
     * The timestamp is written into entity before onEditSuccess runs, so the success handler
     * receives the entity with its acknowledged time already set.
     */
    override fun onAcknowledged(confirmationMessage: Message) {
        recordFailure(null, true)
        setSentTimestamp()
        onEditSuccess.invoke(entity)
    }

    override fun onAckFailed(message: Message, throwable: Exception) {
        // chatJid and the edited message's stanzaId both go through logger.formatMessage before
        // they reach the log text.
        logger.logThrowableWithObject(
            throwable,
            "[Message edit waiting failed, chatJid:${logger.formatMessage(entity.chatJid)}, " +
                    "editedOrRemovedMessageId:${logger.formatMessage(entity.stanzaId)}]",
            null
        )
        recordFailure(throwable, false)
        // editStanzaId is the id of the edit stanza itself. It is separate from entity.stanzaId,
        // which the log labels as the edited or removed message.
        onEditFailure.invoke(editStanzaId, entity, throwable)
    }
}
