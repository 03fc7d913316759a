/*
 * Turns stanzas that carry the info element in the ips:xmpp:channel:1 namespace into channel info
 * updates and emits them on the gateway's reactionSubject. processStanza maps the message to an
 * entity, logs it through gateway.log and converts it with the gateway's domain mapper. A null
 * gateway, a missing stanza id or a null mapping result drops the stanza without emitting
 * anything.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

class ChannelInfoChangeListener(
    private val dataMapper: XmppLibMessageDataMapper,
    private val ownerJid: String?,
    private val gateway: MultiUserChatGateway?
) : BaseGlobalMucListener() {

    override fun getFilter(): StanzaFilter =
        channelInfoFilter

    override fun processStanza(packet: Stanza) {
        gateway ?: return
        // A stanza without a stanza id is ignored before any mapping.
        if (packet.stanzaId == null) return
        // A null owner JID is passed to the mapper as an empty string.
        dataMapper.entityMapper
            .toChannelInfoChangeEntity(
                packet as Message,
                ownerJid.orEmpty(),
                getServerTime()
            )?.let {
                gateway.log.logObjectDebug(it)
                gateway.reactionSubject.onNext(gateway.messageMapper.domainMapper.toChannelInfoUpdate(it))
            }
    }

    companion object {
        private val channelInfoFilter = AndFilter(
            StanzaExtensionFilter("info", "ips:xmpp:channel:1")
        )
    }

    interface IChannelInfoChangeListener {
        fun onChatUpdated(chatEntity: ChatEntity)
    }
}
