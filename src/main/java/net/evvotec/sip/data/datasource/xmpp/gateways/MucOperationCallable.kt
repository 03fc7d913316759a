/*
 * Dispatches one multi-user-chat request on the gateway by operation code, with argument holding a
 * chat JID or search text. Code 0 searches channels, 1 calls leaveChannel, 2 joins, 3 returns the
 * chat entity, 4 fetches a company SMS group, 5 returns owner JIDs, 6 leaves or destroys the room,
 * 7 enters the room, and any other code fetches group MMS info. Codes 0, 2 and 4 go through the
 * connection guard, which throws when not authenticated. The other codes call the wrapper or
 * manager directly. Results come back as Any, with Unit for operations that return nothing.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelInfoIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.groupmms.GroupMmsInfoIQ
import net.evvotec.sip.data.datasource.xmpp.wrappers.ChannelOperation
import net.evvotec.sip.data.datasource.xmpp.wrappers.PresenceAndContactQuery
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.utils.messaging.JidUtils
import java.util.concurrent.Callable
import org.jxmpp.jid.parts.Resourcepart

class MucOperationCallable(
    private val gateway: MultiUserChatGateway,
    private val argument: String,
    private val operation: Int
) : Callable<Any> {
    @Throws(XmppOperationException::class, ChatOperationException::class)
    override fun call(): Any {
        return when (operation) {
            1 -> {
                gateway.mucWrapper.leaveChannel(argument)
                Unit
            }

            2 -> {
                val mucWrapper = gateway.mucWrapper
                // Join sends only the local part, and the id the operation returns is rebuilt into
                // a full chat JID.
                val channelLocalPart = JidUtils.getLocalPart(argument)
                val channelDomainJid = mucWrapper.getMucServiceDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val joinedJid = commonWrapper.connectionGuard.runAuthenticated(
                    "joinChannel()",
                    ChannelOperation(commonWrapper, channelDomainJid, channelLocalPart, 3)
                ) as String
                mucWrapper.makeChatJid(joinedJid).toString()
            }

            3 -> {
                gateway.mucWrapper.getChatEntity(argument)
            }

            4 -> {
                val commonWrapper = gateway.mucWrapper.commonWrapper
                commonWrapper.connectionGuard.runAuthenticated(
                    "getCompanySmsGroup()",
                    PresenceAndContactQuery(commonWrapper, argument, 2)
                ) as CompanySmsGroupEntity.Group
            }

            5 -> {
                gateway.mucWrapper.getChatEntity(argument).chatOwnerJids
            }

            6 -> {
                val entity = gateway.mucWrapper.getChatEntity(argument)
                // The user's bare JID from configuration is matched against the owner list; with
                // no login, or one that fails to parse, getJidString returns the display name
                // instead.
                val domainJid = gateway.configHolder.getJidString()
                val owners = entity.chatOwnerJids
                // Only owners act here: a sole owner must get true from destroyRoom or the call
                // fails, a co-owner leaves, and a non-owner changes nothing.
                if (domainJid in owners) {
                    if (owners.size == 1) {
                        if (!gateway.mucWrapper.destroyRoom(argument)) {
                            throw ChatOperationException("Cannot leave or delete chat", 0)
                        }
                    } else {
                        gateway.mucWrapper.leaveChannel(argument)
                    }
                }
                Unit
            }

            7 -> {
                // The user enters the room and stays in it; a failure is logged, as destroyRoom, which the owner's
                // delete above uses, logs its own.
                val mucWrapper = gateway.mucWrapper
                // Evaluates to true only when getMultiUserChat found a chat and join returned a
                // non-null result without throwing; a null chat or any exception gives false.
                runCatching { mucWrapper.getMultiUserChat(argument)?.join(Resourcepart.from(mucWrapper.commonWrapper.getUserJid())) }
                    .onFailure { mucWrapper.logger.e(it, null) }.getOrNull() != null
            }

            0 -> {
                val mucWrapper = gateway.mucWrapper
                val channelDomainJid = mucWrapper.getMucServiceDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val channels = commonWrapper.connectionGuard.runAuthenticated(
                    "searchForChannels()",
                    ChannelOperation(commonWrapper, channelDomainJid, argument, 0)
                ) as List<ChatEntity>
                // Each entity's chatJid is replaced in place by makeChatJid, so the returned list
                // holds full chat JIDs.
                for (entity in channels) {
                    entity.chatJid = mucWrapper.makeChatJid(entity.chatJid).toString()
                }
                channels
            }

            else -> {
                val mucWrapper = gateway.mucWrapper
                val channelLocalPart = JidUtils.getLocalPart(argument)
                // Here the domain comes from the argument itself rather than the MUC service
                // domain; a null domain or a missing groupMmsManager throws NullPointerException
                // through the !! operators.
                val channelDomainJid = mucWrapper.resolveDomainJid(argument)
                val groupMmsManager = mucWrapper.commonWrapper.groupMmsManager
                val result = groupMmsManager!!.sendIqRequest(
                    GroupMmsInfoIQ(channelDomainJid!!, channelLocalPart)
                ) as ChannelInfoIQResult
                // The EMPTY marker is mapped to null, and the null check below turns it into
                // ChatOperationException; otherwise the entity's chatJid is set to the caller's
                // argument.
                val groupMmsEntity = if (result == ChannelInfoIQResult.EMPTY) {
                    null
                } else {
                    GroupMmsEntity(
                        result.guid,
                        result.name,
                        result.description,
                        result.privacy,
                        result.participantJids
                    )
                }
                groupMmsEntity ?: throw ChatOperationException("Unable to parse channel info")
                groupMmsEntity.chatJid = argument
                groupMmsEntity
            }
        }
    }
}
