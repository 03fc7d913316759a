/*
 * Holds the inputs of one history request; firstUid and lastUid carry the paging bounds recorded
 * from an earlier response.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers.history

import net.evvotec.sip.data.model.messaging.db.ChatSubType

data class HistoryRequestArgs(
    val chatJid: String,
    val chatSubType: ChatSubType,
    val searchText: String? = null,
    val firstUid: String? = null,
    val lastUid: String? = null
)
