/*
 * Declares one conversion that turns a chat's raw history extensions, time, optional participant
 * and optional cursor into a HistoryResult.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult

interface IXmppIPSMapper {
    fun toHistoryResult(
        chatJid: String,
        participant: String?,
        chatSubType: ChatSubType,
        extensions: List<*>,
        time: Long,
        cursor: String?
    ): HistoryResult
}
