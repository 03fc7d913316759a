/*
 * Fetches pages of chat history from the message archive and maps them into HistoryResult objects.
 * Each fetch checks the chat JID and limit and asks BunchHistoryRequestWrapper for one bunch. It
 * then reads the server clock drift and hands the results, the drift and the RSM set's
 * reactionsMaxId to the mapper. lastArgs is state shared with callers and is written only by
 * updateUids, which callers such as HistoryFetchTask invoke after a fetch.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers.history

import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryBunchResponse
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.IXmppIPSMapper
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sipdata.utils.TextUtil
import org.jivesoftware.smack.AbstractXMPPConnection

class HistorySupplier(
    val bunchHistoryRequestWrapper: BunchHistoryRequestWrapper,
    val xmppIpsDataMapper: IXmppIPSMapper,
    val timeManager: ServerTimeManager
) {
    companion object {
        @JvmStatic
        @Throws(XmppOperationException::class)
        fun validateChatJid(chatJid: String?) {
            if (TextUtil.isEmpty(chatJid)) {
                throw XmppOperationException("The 'chatJid' is empty or null", 0)
            }
        }
    }

    /**
     * Holds the latest request's arguments plus the first and last RSM ids of its response, and
     * stays null until updateUids runs.
     */
    var lastArgs: HistoryRequestArgs? = null

    @Throws(XmppOperationException::class)
    fun getHistory(
        connection: AbstractXMPPConnection,
        args: HistoryRequestArgs,
        limit: Int,
        userJid: String
    ): HistoryResult {
        // Both fetch methods check the JID before the limit, so an empty JID is reported ahead of
        // a bad limit.
        validateChatJid(args.chatJid)
        if (limit <= 0) {
            throw XmppOperationException("The 'limit' must be positive number", 0)
        }
        val mamBunch = bunchHistoryRequestWrapper.requestBunch(
            connection,
            args.chatJid,
            args.chatSubType.isGroupChat,
            limit,
            IPSMamQueryArgs.Builder().apply { endId = "" })
        val timeDrift = timeManager.getClockDrift(connection)
        val firstUidToLoad: String? = mamBunch.mamFin.rsmSet.reactionsMaxId
        return xmppIpsDataMapper.toHistoryResult(
            args.chatJid,
            userJid,
            args.chatSubType,
            mamBunch.results,
            timeDrift,
            firstUidToLoad
        )
    }

    @Throws(XmppOperationException::class)
    fun getHistoryAfterUid(
        connection: AbstractXMPPConnection,
        args: HistoryRequestArgs,
        messageUid: String,
        isLastPage: Boolean,
        limit: Int,
        userJid: String
    ): HistoryResult {
        validateChatJid(args.chatJid)
        if (limit <= 0) {
            throw XmppOperationException("The 'limit' must be positive number", 0)
        }
        // An empty uid is rejected with IllegalArgumentException rather than
        // XmppOperationException, unlike the other checks.
        if (TextUtil.isEmpty(messageUid)) {
            throw IllegalArgumentException("The 'messageUid' is empty")
        }
        val mamBunch = bunchHistoryRequestWrapper.requestBunch(
            connection,
            args.chatJid,
            args.chatSubType.isGroupChat,
            limit,
            if (isLastPage) IPSMamQueryArgs.Builder().apply { endId = messageUid }
            else IPSMamQueryArgs.Builder().apply {
                // Catches whitespace-only ids such as "  ", which pass the isEmpty check above.
                if (messageUid.isBlank()) {
                    throw IllegalArgumentException("The 'afterUid' must not be blank or empty")
                }
                startId = messageUid
            })
        val timeDrift = timeManager.getClockDrift(connection)
        val firstUidToLoad: String? = mamBunch.mamFin.rsmSet.reactionsMaxId
        return xmppIpsDataMapper.toHistoryResult(
            args.chatJid,
            userJid,
            args.chatSubType,
            mamBunch.results,
            timeDrift,
            firstUidToLoad
        )
    }

    /**
     * Replaces lastArgs with chatJid, subtype and search text copied from args plus the response's
     * first and last RSM ids, leaving the passed args unchanged.
     */
    fun updateUids(args: HistoryRequestArgs, response: IPSMamQueryBunchResponse) {
        val firstUid = response.mamFin.rsmSet.first
        val lastUid = response.mamFin.rsmSet.last
        lastArgs = HistoryRequestArgs(args.chatJid, args.chatSubType, args.searchText, firstUid, lastUid)
    }
}
