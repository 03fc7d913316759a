/*
 * Handles the acknowledgement of a message reaction. The listener extends BaseAckListener
 * directly, so it has no timestampProvider and never writes a sent time into the entity. Its trace
 * pairs the acknowledgement monitor with a send monitor tagged as a reaction. On acknowledgement
 * it only passes the entity to onReactionSuccess. On failure it logs the reaction's operation
 * name, records the error and invokes onReactionFailure.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageEventCallback
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageReactionHandler
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.domain.analytics.GroupMessageTrace
import net.evvotec.sip.domain.analytics.MonitoringMessageSendTrace
import net.evvotec.sip.domain.analytics.MonitoringSendingMessageWithAckTrace
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import org.jivesoftware.smack.packet.Message

@StabilityInferred(parameters = 0)
class MessageReactionAckListener(
    xmppAnalyticsHelper: XmppAnalyticsHelper,
    val onReactionSuccess: MessageReactionHandler,
    val onReactionFailure: MessageEventCallback,
    isGroupChat: Boolean,
    entity: MessageReactionEntity,
    val stanzaId: String
) : BaseAckListener<MessageReactionEntity>(
    trace = GroupMessageTrace(
        MonitoringSendingMessageWithAckTrace(xmppAnalyticsHelper),
        MonitoringMessageSendTrace(
            xmppAnalyticsHelper,
            isGroupChat,
            ParamValues.MESSAGE_REACTION,
        ),
    ),
    entity = entity,
) {

    override fun onAcknowledged(message: Message) {
        // The handler receives the reaction entity unchanged, because this listener has no
        // timestamp step.
        onReactionSuccess.invoke(entity)
    }

    override fun onAckFailed(message: Message, throwable: Exception) {
        // Only entity.operation.name appears in the log, passed through logger.formatMessage.
        logger.logThrowableWithObject(
            throwable,
            "[Send message reaction waiting failed, operation:${logger.formatMessage(entity.operation.name)}]",
            null
        )
        recordFailure(throwable, false)
        // The arguments are the stanzaId given at construction, then the reaction entity, then the
        // error, in that order.
        onReactionFailure.invoke(stanzaId, entity, throwable)
    }
}
