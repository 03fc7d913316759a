/*
 * Continues a text search in one chat's message archive from the point the previous search on that
 * chat reached. It reads the arguments the history supplier kept from the last search (lastArgs),
 * checks the requested chat and limit against them, and asks the server for up to limit matching
 * messages that end at the kept firstUid. The response goes back to the supplier through
 * updateUids and is then mapped into a HistoryResult with the connection's clock drift. It only
 * works after a search on the same chat through the same CommonXmppLibWrapper, since that search
 * leaves the lastArgs this call reads.
 */
package calls

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryBunchResponse
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.BunchHistoryRequestWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sipdata.utils.TextUtil
import org.jivesoftware.smack.AbstractXMPPConnection

/**
 * The continueSearch() call that DbTaskCallable hands to the operation executor (moved here from
 * R.ChatHistoryLoader, which held it next to unrelated entry points).
 */
class ContinueSearchCall(val limit: Int, val target: Any?, val payload: Any?) :
    XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Any> {

    /**
     * Throws for a non-positive limit, for missing last arguments and for a chat that differs from
     * the last search's chat; the later gaps give an empty result instead.
     */
    @Throws(XmppOperationException::class)
    override fun apply(abstractXMPPConnection: AbstractXMPPConnection): Any {
        val commonXmppLibWrapper = target as CommonXmppLibWrapper
        val userJid = commonXmppLibWrapper.getUserJid()
        val historySupplier = commonXmppLibWrapper.historySupplier
        val chatJid = payload as String
        HistorySupplier.validateChatJid(chatJid)
        val count = limit
        // For example, limit 0 or -5 fails here before any server request is made.
        if (count <= 0) {
            throw XmppOperationException("The 'limit' must be positive number", 0)
        }
        val args: HistoryRequestArgs = historySupplier.lastArgs
            ?: throw XmppOperationException("The 'lastSearchQueryArgs' is null", 0)
        val previousChatJid = args.chatJid
        // A search can only be continued on the chat it was started on; a call for another chat
        // fails rather than starting a new search.
        if (previousChatJid != chatJid) {
            throw XmppOperationException(
                "Can't continue search because 'chatJid' not match. Previous: $previousChatJid, required: $chatJid"
            )
        }
        // Each of these three checks returns an empty HistoryResult, with no request sent, when
        // the kept search has no chat, no text or no firstUid to continue from.
        if (TextUtil.isEmpty(previousChatJid)) {
            return HistoryResult()
        }
        val searchText = args.searchText
        if (TextUtil.isEmpty(searchText)) {
            return HistoryResult()
        }
        val firstUid = args.firstUid
        if (TextUtil.isEmpty(firstUid)) {
            return HistoryResult()
        }
        val bunchHistoryRequestWrapper: BunchHistoryRequestWrapper = historySupplier.bunchHistoryRequestWrapper
        val chatSubType: ChatSubType = args.chatSubType
        val builder = IPSMamQueryArgs.Builder()
        builder.addTextFilter(searchText!!)
        // The request carries the same text filter as the kept search and ends at its firstUid.
        builder.endId = firstUid!!
        val response: IPSMamQueryBunchResponse = bunchHistoryRequestWrapper.requestBunch(
            abstractXMPPConnection,
            previousChatJid,
            chatSubType.isGroupChat,
            count,
            builder,
        )
        // The kept args object and this response both go to the supplier before the result is
        // mapped.
        historySupplier.updateUids(args, response)
        // The drift is measured on the same connection the request used and is passed to the
        // mapper with the results.
        val timeDrift = historySupplier.timeManager.getClockDrift(abstractXMPPConnection)
        val reactionsMaxId = response.mamFin.rsmSet.reactionsMaxId
        return historySupplier.xmppIpsDataMapper.toHistoryResult(
            args.chatJid,
            userJid,
            args.chatSubType,
            response.results,
            timeDrift,
            reactionsMaxId,
        )
    }
}
