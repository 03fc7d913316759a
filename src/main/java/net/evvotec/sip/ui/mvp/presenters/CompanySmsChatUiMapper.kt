/*
 * Holds one of two two-argument mapping functions that turn a captured Chat into rows for the
 * company SMS list; which one runs is fixed by numArgs, and numArgs is set only by which public
 * constructor was called. Mode 0 takes a collection of CompanySmsGroup and an existing
 * CompanySmsChatUi, and fills in that row's group. Any other mode builds a fresh CompanySmsChatUi
 * whose group starts as null. Both paths go through the presenter's mapper, so the presenter must
 * already have one when invoke is called.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.telephony.PhoneNumberUtils
import java.util.Locale
import java.util.Optional
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sipdata.utils.time.TimeUtils

class CompanySmsChatUiMapper private constructor(
    val numArgs: Int,
    val chat: Chat,
    val presenter: CompanySmsRecentPresenter
) : (Any?, Any?) -> Any? {

    /**
     * Argument order picks the mode: (chat, presenter) gives numArgs 0, the group-attaching
     * branch.
     */
    constructor(chat: Chat, presenter: CompanySmsRecentPresenter) : this(0, chat, presenter)

    /**
     * (presenter, chat) gives numArgs 1, which falls into the else branch that builds a new row.
     */
    constructor(presenter: CompanySmsRecentPresenter, chat: Chat) : this(1, chat, presenter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o2: Any?): Any? {
        val chat = this.chat
        val companySmsRecentPresenter = this.presenter
        when (numArgs) {
            0 -> {
                val groups = o as Collection<CompanySmsGroup>
                // o2 must be a non-null CompanySmsChatUi; a null or other type throws at this
                // cast.
                val g = o2 as CompanySmsChatUi
                var g2: CompanySmsGroupUi? = null
                // The first group this chat belongs to
                val companySmsGroup = groups.firstOrNull { chat.groupIds.contains(it.id) }
                if (companySmsGroup != null) {
                    g2 = companySmsRecentPresenter.mapper.toCompanySmsGroupUi(companySmsGroup)
                }
                // Overwrites any group already set, and clears it to null when no group id
                // matches.
                g.group = g2
                // Returns the same row object it was given, now changed, rather than a new one.
                return g
            }

            else -> {
                val optional = o as Optional<String>
                val s2 = o2 as String?
                val mapper = companySmsRecentPresenter.mapper
                // An empty Optional gives a null status text on the chat item.
                val s = optional.orElse(null)
                val chatItem = mapper.chatItemsMapper.toChatItem(chat, s2)
                val b = chat.lastMessageStatus == MessageStatus.SEND_ERROR
                val b2 = mapper.context
                val textMetaData: CharSequence
                if (chatItem != null) {
                    val s3 = chatItem.actorJid
                    // skipSender is true when actorJid equals s2 or when actorJid is null, and
                    // false only for a non-null actor that differs from s2.
                    chatItem.skipSender = s3?.equals(s2) ?: true
                    chatItem.statusText = s
                    textMetaData = chatItem.deprecatedRenderText(b2, b, null)
                } else {
                    // With no chat item, the preview text is empty.
                    textMetaData = ""
                }
                val lastStanza = chat.lastStanza
                val formatTodayOrDate: String? = if (lastStanza != null) {
                    TimeUtils.formatTodayOrDate(b2, lastStanza.timestamp)
                } else {
                    null
                }
                // A non-null title is formatted for the default locale's country; if formatting
                // yields null, the raw title is kept, and a null title becomes "".
                val title = chat.title?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) }
                    ?: chat.title
                    ?: ""
                val y = chat.isUnread
                val e0 = chat.unreadCount
                // A chat with no last stanza shows an empty time string.
                val format = formatTodayOrDate ?: ""
                val timestamp = chatItem?.timestamp
                // The group list is empty and the group is null here, so a mode-0 call must run
                // afterwards to attach a group.
                return CompanySmsChatUi(chat.id, title, textMetaData, y, e0, format, emptyList(), timestamp, null, chat.isMuted)
            }
        }
    }
}
