/*
 * Runs one of two channel requests through the authenticated connection guard, chosen by
 * operation. Code 0 (described as updateChannelInfo) sends a ChannelUpdateOperation in mode 1 and
 * returns the resulting ChatEntity. Any other code (described as createCompanySmsChat) sends mode
 * 0 and returns the new chat's full JID string. Both paths target the MUC service domain of the
 * gateway's wrapper.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import net.evvotec.sip.data.datasource.xmpp.wrappers.ChannelUpdateOperation
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.utils.messaging.JidUtils
import java.util.concurrent.Callable

class ChatCreationCallable(
    private val gateway: MultiUserChatGateway,
    private val chatId: String,
    private val name: String,
    private val description: String,
    private val operation: Int
) : Callable<Any> {
    @Throws(XmppOperationException::class, ChatOperationException::class)
    override fun call(): Any {
        return when (operation) {
            0 -> {
                val mucWrapper = gateway.mucWrapper
                // The update path sends only the local part of chatId, while the other path sends
                // chatId unchanged.
                val channelLocalPart = JidUtils.getLocalPart(chatId)
                val channelDomainJid = mucWrapper.getMucServiceDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val chatEntity = commonWrapper.connectionGuard.runAuthenticated(
                    "updateChannelInfo()",
                    ChannelUpdateOperation(commonWrapper, channelDomainJid, channelLocalPart, name, description, 1)
                ) as ChatEntity
                // The entity's chatJid is overwritten with the caller's chatId, so callers get
                // back the id they passed in.
                chatEntity.chatJid = chatId
                chatEntity
            }

            else -> {
                val mucWrapper = gateway.mucWrapper
                val channelDomainJid = mucWrapper.getMucServiceDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val createdChatId = commonWrapper.connectionGuard.runAuthenticated(
                    "createCompanySmsChat()",
                    ChannelUpdateOperation(commonWrapper, channelDomainJid, chatId, name, description, 0)
                ) as String
                // An empty id becomes ChatOperationException; a non-empty one is expanded into a
                // full chat JID by makeChatJid.
                if (createdChatId.isEmpty()) {
                    throw ChatOperationException("Unable to parse chat id")
                }
                mucWrapper.makeChatJid(createdChatId).toString()
            }
        }
    }
}
