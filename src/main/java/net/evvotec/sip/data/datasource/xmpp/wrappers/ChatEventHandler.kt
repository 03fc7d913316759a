/*
 * Adapts an untyped event callback to the XMPP wrapper. Depending on kind, the event is cast
 * either to a reaction, which is mapped with the user's own JID and emitted on the gateway's
 * reaction stream, or to a message update, which is passed to sendMessageUpdate.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity

/**
 * Kind 0 publishes a received reaction, other kinds forward a message update.
 */
internal class ChatEventHandler(val wrapper: CommonXmppLibWrapper, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // If the event is not of the type its kind expects, the cast throws
                // ClassCastException here.
                val reaction = event as MessageReactionEntity
                // With no gateway set, the reaction is dropped silently.
                wrapper.gateway?.let {
                    val userJid = it.xmppConfigurationHolder.getJidString()
                    it.reactionSubject.onNext(
                        it.xmppLibMessageDataMapper.domainMapper.toReaction(userJid, reaction)
                    )
                }
            }

            1 -> {
                wrapper.sendMessageUpdate(event as MessageUpdateEntity)
            }

            else -> {
                wrapper.sendMessageUpdate(event as MessageUpdateEntity)
            }
        }
    }
}
