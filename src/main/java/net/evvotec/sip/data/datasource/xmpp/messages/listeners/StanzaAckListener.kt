/*
 * Adds sent-time stamping to ack listeners whose entity is an IXmppEntity. setSentTimestamp writes
 * the provider's value into entity.time.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.model.messaging.xmpp.IXmppEntity
import net.evvotec.sip.domain.analytics.GroupMessageTrace

@StabilityInferred(parameters = 0)
abstract class StanzaAckListener<T : IXmppEntity>(
    trace: GroupMessageTrace,
    entity: IXmppEntity,
    val timestampProvider: () -> Number
) : BaseAckListener<T>(trace = trace, entity = entity as T) {

    fun setSentTimestamp() {
        // Any Number type is accepted here. A fractional value is truncated by toLong.
        entity.time = timestampProvider.invoke().toLong()
    }
}
