/*
 * Handles incoming messages for a single-user chat gateway. Messages that carry the
 * message-history extension become message updates emitted through the gateway. Other messages
 * with a body are mapped with ChatSubType.PRIVATE and saved through the message sender. The filter
 * admits only groupchat messages that have bodies, and a null gateway stops processing right after
 * the stanza is logged.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.filter.MessageWithBodiesFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

class MessagesGlobalListener(
    private val xmppLibMessageDataMapper: XmppLibMessageDataMapper,
    private val accountJid: String?,
    private val gateway: SingleUserChatGateway?,
    private val messageSender: IMessageSender
) : BaseGlobalMucListener() {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * Logging happens before the gateway check, so stanzas are logged even when nothing else is
     * done with them.
     */
    override fun processStanza(packet: Stanza) {
        logger.logObjectDebug("[message: $packet]", AppFeature.User.Messaging)
        gateway ?: return
        if (packet !is Message) return
        val isMsgHistoryExtension = MsgHistoryExtension.hasExtension(packet)
        // The history extension is checked first, so a message that carries both the extension and
        // a body is handled as an update and not saved as a new message.
        if (isMsgHistoryExtension) {
            // Passes the account JID (empty if null) and true as the flag. A null mapping result
            // emits nothing.
            xmppLibMessageDataMapper.entityMapper.toMessageUpdateEntityWithFlag(accountJid.orEmpty(), packet, true)?.let {
                gateway.emitMessageUpdate(it)
            }
        } else if (packet.body != null) {
            // Maps using the account JID (empty if null), getServerTime() and ChatSubType.PRIVATE.
            // A null result means nothing is saved.
            xmppLibMessageDataMapper.entityMapper.toMessageEntityWithType(
                packet,
                accountJid.orEmpty(),
                getServerTime(),
                ChatSubType.PRIVATE
            )?.let {
                messageSender.saveMessage(it)
            }
        }
    }

    /**
     * Only messages passing both MessageTypeFilter.GROUPCHAT and MessageWithBodiesFilter reach
     * processStanza. A new AndFilter is built on every read.
     */
    override fun getFilter(): StanzaFilter =
        AndFilter(MessageTypeFilter.GROUPCHAT, MessageWithBodiesFilter.INSTANCE)
}
