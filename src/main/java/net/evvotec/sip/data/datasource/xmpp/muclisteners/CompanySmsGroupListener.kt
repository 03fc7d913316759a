/*
 * Routes group added, updated and removed stanzas in the ips:xmpp:groups:1 namespace to three
 * different gateway subjects. processStanza maps the message to a CompanySmsGroupEntity and
 * dispatches on its subtype. Group goes to stateSubject after conversion, GroupUpdate goes to
 * interactionSubject as a CompanySmsGroupUpdate, and RemovedGroup sends only its jid to
 * removalSubject. A null gateway, a missing stanza id or a null entity emits nothing.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupUpdate
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

class CompanySmsGroupListener(
    private val dataMapper: XmppLibMessageDataMapper,
    private val gateway: MultiUserChatGateway?
) : BaseGlobalMucListener() {

    override fun getFilter(): StanzaFilter =
        groupFilter

    override fun processStanza(packet: Stanza) {
        gateway ?: return
        if (packet.stanzaId == null) return
        // Casts packet to Message, which smart-casts it for the mapping call below.
        packet as Message
        val entity = dataMapper.entityMapper.toCompanySmsGroupEntity(packet)
        // Within each branch, entity.run makes jid, name, phone and memberJids read from the
        // entity, while log and the subjects come from the gateway scope.
        with(gateway) {
            when (entity) {
                is CompanySmsGroupEntity.Group -> entity.run {
                    log.logObjectDebug(entity)
                    stateSubject.onNext(XmppLibMessageDataMapper.toCompanySmsGroup(entity))
                }
                is CompanySmsGroupEntity.GroupUpdate -> entity.run {
                    log.logObjectDebug(entity)
                    // Only the four fields are copied from the entity into the domain update.
                    interactionSubject.onNext(
                        CompanySmsGroupUpdate(
                            jid = jid,
                            name = name,
                            phone = phone,
                            memberJids = memberJids
                        )
                    )
                }
                // An unmapped stanza falls through here as a no-op.
                null -> Unit
                is CompanySmsGroupEntity.RemovedGroup -> entity.run {
                    log.logObjectDebug(entity)
                    removalSubject.onNext(jid)
                }
            }
        }
    }

    companion object {
        /**
         * Any one of the three child elements admits the stanza.
         */
        private val groupFilter = OrFilter(
            StanzaExtensionFilter("added", "ips:xmpp:groups:1"),
            StanzaExtensionFilter("updated", "ips:xmpp:groups:1"),
            StanzaExtensionFilter("removed", "ips:xmpp:groups:1")
        )
    }

    interface ICompanySmsGroupListener
}
