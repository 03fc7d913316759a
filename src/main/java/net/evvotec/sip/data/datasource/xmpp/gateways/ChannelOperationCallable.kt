package net.evvotec.sip.data.datasource.xmpp.gateways

import net.evvotec.sip.data.datasource.xmpp.wrappers.ChannelCreateOperation
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import java.util.concurrent.Callable

/**
 * Creates a channel. Fields: target is the gateway, query the name, value and payload the
 * description and participants, isPublic the privacy flag. (The build had merged in a search
 * result merge, mode 1, that nothing creates; it is left out.)
 */
class ChannelOperationCallable private constructor(
    private val mode: Int,
    private val target: Any,
    private val query: String,
    private val value: Any?,
    private val payload: Any?,
    private val isPublic: Boolean
) : Callable<Any> {
    constructor(
        gateway: MultiUserChatGateway,
        name: String,
        description: String,
        participants: List<String>,
        privacy: Boolean
    ) : this(0, gateway, name, description, participants, privacy)

    @Throws(XmppOperationException::class, ChatOperationException::class)
    override fun call(): Any =
        when (mode) {
            0 -> {
                val mucWrapper = (target as MultiUserChatGateway).mucWrapper
                val channelDomainJid = mucWrapper.getMucServiceDomain()
                val commonWrapper = mucWrapper.commonWrapper
                val chatId = commonWrapper.connectionGuard.runAuthenticated(
                    "createChannel()",
                    ChannelCreateOperation(
                        commonWrapper,
                        channelDomainJid,
                        query,
                        value as String,
                        payload as List<String>,
                        isPublic
                    )
                ) as String
                // An empty id from the server is treated as a parse failure.
                if (chatId.isEmpty()) {
                    throw ChatOperationException("Unable to parse chat id")
                }
                mucWrapper.makeChatJid(chatId).toString()
            }

            else -> throw IllegalArgumentException("Unknown mode $mode")
        }
}
