/*
 * Runs a text search over one chat's message archive and maps the hits into a HistoryResult. apply
 * casts the constructor's values back to their types and checks the JID, search text and limit. It
 * then has the owner's HistorySupplier fetch one filtered bunch and record that bunch's paging
 * bounds before the mapper builds the result.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sipdata.utils.TextUtil
import org.jivesoftware.smack.AbstractXMPPConnection

// A text search in the chat history. (The build had merged in a Pendo guide activation callback
// here; it is left out.)
class HistoryFetchTask : XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, HistoryResult> {
    /**
     * Fields are held as Any? and cast back to their constructor types in apply, so a value of
     * another type fails there with ClassCastException.
     */
    @JvmField val owner: Any?
    @JvmField val chatJid: Any?
    @JvmField val searchText: Any?
    @JvmField val chatSubType: Any?
    @JvmField val limit: Int

    constructor(owner: CommonXmppLibWrapper, chatJid: String?, chatSubType: ChatSubType?, searchText: String?, limit: Int) {
        this.owner = owner
        this.chatJid = chatJid
        this.searchText = searchText
        this.chatSubType = chatSubType
        this.limit = limit
    }

    @Throws(XmppOperationException::class)
    override fun apply(connection: AbstractXMPPConnection): HistoryResult {
        val wrapper = owner as CommonXmppLibWrapper
        val jid = this.chatJid as String
        val subType = this.chatSubType as ChatSubType
        val args = HistoryRequestArgs(
            jid,
            subType,
            this.searchText as String?
        )
        // Throws NullPointerException when the wrapper has no user JID, and this happens before
        // any argument check runs.
        val userJid: String = wrapper.getUserJid()!!
        val supplier: HistorySupplier = wrapper.historySupplier
        HistorySupplier.validateChatJid(jid)
        val searchText = args.searchText
        if (TextUtil.isEmpty(searchText)) {
            throw XmppOperationException("The 'searchText' is empty or null", 0)
        }
        // Zero or negative limits are rejected here, because BunchHistoryRequestWrapper itself
        // lets a zero count through.
        if (limit <= 0) {
            throw XmppOperationException("The 'limit' must be positive number", 0)
        }
        if (!TextUtil.isEmpty(jid) && !TextUtil.isEmpty(searchText)) {
            val text = searchText!!
            val bunchWrapper = supplier.bunchHistoryRequestWrapper
            val builder = IPSMamQueryArgs.Builder()
            builder.addTextFilter(text)
            builder.endId = ""
            val mamBunch =
                bunchWrapper.requestBunch(
                    connection,
                    jid,
                    subType.isGroupChat,
                    limit,
                    builder
                )
            // Stores the bunch's first and last RSM ids, together with this search text, in
            // supplier.lastArgs.
            supplier.updateUids(args, mamBunch)
            val timeDrift = supplier.timeManager.getClockDrift(connection)
            // The RSM set's reactionsMaxId is passed to the mapper as the first uid to load.
            val firstUidToLoad: String? = mamBunch.mamFin.rsmSet.reactionsMaxId
            return supplier.xmppIpsDataMapper.toHistoryResult(
                jid,
                userJid,
                subType,
                mamBunch.results,
                timeDrift,
                firstUidToLoad
            )
        } else {
            return HistoryResult()
        }

    }
}
