package net.evvotec.sip.data.datasource.xmpp.gateways

import net.evvotec.sip.data.datasource.xmpp.wrappers.ChannelCreateOperation
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.domain.content.ChannelsRequestResult
import net.evvotec.sip.domain.content.ChatsRequestResult
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import java.util.concurrent.Callable

/**
 * Mode 0 creates a channel; mode 1 merges search results. Fields are reused per mode: target is
 * the gateway or the mapper, query the name or the search string, value and payload the
 * description and participants or the two request progresses, isPublic the privacy flag or
 * isWaitingForEmptyResult.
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

    constructor(
        foundChannelsMapper: FoundChannelsMapper,
        chatsRequestStatus: ContentRequestProgress,
        searchString: String,
        channelsRequestStatus: ContentRequestProgress,
        isWaitingForEmptyResult: Boolean
    ) : this(1, foundChannelsMapper, searchString, chatsRequestStatus, channelsRequestStatus, isWaitingForEmptyResult)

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

            else -> {
                // Both progresses must already be ResultReceived with the matching result type, or
                // the casts throw ClassCastException.
                val chatsRequestStatus =
                    (value as ContentRequestProgress.ResultReceived).result as ChatsRequestResult
                val channelsRequestStatus =
                    (payload as ContentRequestProgress.ResultReceived).result as ChannelsRequestResult
                val channelsJids = channelsRequestStatus.channels.map { it.jid }
                val mapper = target as FoundChannelsMapper
                // Private chats only, without those already found among the channels
                val recentChats = chatsRequestStatus.recent.filter {
                    // With jids A and B among the channels, a private recent chat with jid A is
                    // dropped and one with jid C is kept.
                    it.chat.isPrivate && (channelsJids.isEmpty() || it.chat.jid !in channelsJids)
                }
                val searchString = chatsRequestStatus.searchString
                val chatsResult = mapper.mapChats(recentChats, searchString, query).toMutableList()
                chatsResult.addAll(mapper.mapChats(emptyList(), searchString, query))
                // Chat rows come first, then the channel rows.
                FoundUiChannelsResult.List(
                    chatsResult + mapper.mapChannelsResult(channelsRequestStatus, isPublic)
                )
            }
        }
}
