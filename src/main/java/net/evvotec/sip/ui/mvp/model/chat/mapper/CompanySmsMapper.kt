/*
 * Maps company SMS domain objects to list UI models. A group maps its id, name and phone directly.
 * A chat row gets its name formatted as a phone number and its last-message time formatted through
 * the injected Context.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.content.Context
import android.telephony.PhoneNumberUtils
import java.util.Locale
import javax.inject.Inject
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sipdata.utils.time.TimeUtils

class CompanySmsMapper @Inject constructor(
    private val chatItemMapper: ChatItemsMapper,
    internal val context: Context
) {
    fun toCompanySmsGroupUi(group: CompanySmsGroup): CompanySmsGroupUi {
        return CompanySmsGroupUi(
            id = group.jid,
            name = group.name,
            phone = group.phone
        )
    }

    /**
     * Builds the list item of a company SMS chat without a group. The name is formatted as a phone
     * number when it is one.
     */
    fun fromChatToUi(chat: Chat): CompanySmsChatUi {
        // When there is no last stanza, both the formatted time and the raw timestamp are null.
        val lastStanza = chat.lastStanza
        return CompanySmsChatUi(
            jid = chat.jid,
            name = chat.name?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) } ?: chat.name ?: "",
            details = chat.lastMessageText ?: "",
            isMuted = chat.isMuted,
            unreadCount = chat.unreadCount,
            lastMessageTime = lastStanza?.let { TimeUtils.formatTodayOrDate(context, it.timestamp) },
            typingUsers = emptyList(),
            lastMessageTimeStamp = lastStanza?.timestamp,
            group = null,
            markedAsUnread = chat.isMarkedAsUnread
        )
    }
}
