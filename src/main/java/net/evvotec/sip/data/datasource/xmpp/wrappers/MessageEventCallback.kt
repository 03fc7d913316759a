/*
 * Turns a three-argument callback (trace id, entity, error) into a gateway event. It passes the
 * trace id, false and the error to finishMessageTrace. It then maps the entity with the gateway's
 * domain mapper and pushes the result to the reaction, edited or removed subject chosen by kind.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity

class MessageEventCallback(
    @JvmField val wrapper: CommonXmppLibWrapper,
    @JvmField val kind: Int
) : Function3<String?, Any?, Throwable?, Unit> {
    // kind: 0 - reaction, 1 - edited message, otherwise - removed message
    override fun invoke(traceId: String?, t: Any?, e: Throwable?) {
        // kind 0 expects a MessageReactionEntity and every other kind expects a
        // MessageUpdateEntity, so a mismatched t fails the cast before the trace is finished.
        when (kind) {
            0 -> {
                val entity = t as MessageReactionEntity
                wrapper.finishMessageTrace(traceId, false, e)
                val gateway = wrapper.gateway
                // With no gateway the trace is still finished, but the event is dropped.
                if (gateway != null) {
                    // Reactions are mapped against the connected account's JID, while updates are
                    // mapped without one.
                    val connectedJid = gateway.xmppConfigurationHolder.getJidString()
                    val message = gateway.xmppLibMessageDataMapper.domainMapper.toReaction(connectedJid, entity)
                    gateway.reactionSubject.onNext(message)
                }
            }
            1 -> {
                val entity = t as MessageUpdateEntity
                wrapper.finishMessageTrace(traceId, false, e)
                val gateway2 = wrapper.gateway
                if (gateway2 != null) {
                    val update = gateway2.xmppLibMessageDataMapper.domainMapper.toMessageUpdate(entity)
                    gateway2.messageEditedSubject.onNext(update)
                }
            }
            else -> {
                val entity = t as MessageUpdateEntity
                wrapper.finishMessageTrace(traceId, false, e)
                val gateway3 = wrapper.gateway
                if (gateway3 != null) {
                    val domainMapper = gateway3.xmppLibMessageDataMapper.domainMapper
                    val message = domainMapper.toMessageUpdate(entity)
                    val subject = gateway3.messageRemovedSubject
                    subject.onNext(message)
                }
            }
        }
    }
}
