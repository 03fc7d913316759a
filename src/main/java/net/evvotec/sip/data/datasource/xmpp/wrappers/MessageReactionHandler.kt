/*
 * Handles a reaction received in a room. The room's message trace is always finished as
 * successful. When publishReaction is set and a gateway exists, the reaction is also mapped with
 * the user's JID and emitted on the reaction stream.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity

class MessageReactionHandler(
    private val wrapper: CommonXmppLibWrapper,
    private val roomJid: String,
    private val publishReaction: Boolean
) : (MessageReactionEntity) -> Unit {

    override fun invoke(event: MessageReactionEntity) {
        // The trace is closed before the publish step, so it ends even when nothing is published.
        wrapper.finishMessageTrace(roomJid, success = true, null)
        if (publishReaction) {
            wrapper.gateway?.run {
                val userJid = xmppConfigurationHolder.getJidString()
                reactionSubject.onNext(xmppLibMessageDataMapper.domainMapper.toReaction(userJid, event))
            }
        }
    }
}
