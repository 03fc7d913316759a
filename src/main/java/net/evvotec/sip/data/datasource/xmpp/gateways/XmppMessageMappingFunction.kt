/*
 * Converts gateway results into domain models as an RxJava Function, with the operation code
 * choosing the input type. Code 0 takes a list of chat entities, 1 one chat entity, 2 a collection
 * of company SMS groups, 3 a single group, and any other code a group MMS entity. Input of another
 * type fails with ClassCastException.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity

class XmppMessageMappingFunction(
    private val mapper: XmppLibMessageDataMapper,
    private val operation: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (operation) {
            1 -> {
                mapper.domainMapper.toChat(t as ChatEntity)
            }

            2 -> {
                (t as Collection<CompanySmsGroupEntity.Group>).map { XmppLibMessageDataMapper.toCompanySmsGroup(it) }
            }

            3 -> {
                XmppLibMessageDataMapper.toCompanySmsGroup(t as CompanySmsGroupEntity.Group)
            }

            0 -> {
                (t as List<ChatEntity>).map { chatDto: ChatEntity ->
                    mapper.domainMapper.toChat(
                        chatDto
                    )
                }
            }

            else -> {
                mapper.domainMapper.toGroupMmsChat(t as GroupMmsEntity)
            }
        }
    }
}
