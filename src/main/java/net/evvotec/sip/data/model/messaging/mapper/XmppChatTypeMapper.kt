/*
 * Maps a chat's privacy string to its ChatSubType by exact, case-sensitive match.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.db.ChatSubType

internal class XmppChatTypeMapper {
    companion object {
        /**
         * Unknown or differently cased values such as "Public" fall back to PRIVATE instead of
         * failing.
         */
        internal fun toChatSubType(privacy: String) =
            when (privacy) {
                "public" -> ChatSubType.PUBLIC
                "private" -> ChatSubType.PRIVATE
                "company_number" -> ChatSubType.COMPANY_NUMBER
                else -> ChatSubType.PRIVATE
            }
    }
}
