/*
 * Wraps many small one-argument callbacks in one function type, choosing the body by the method
 * number and the receiver from target. Some cases only act and return Unit: logging, forwarding an
 * error, updating connection status. Others change a captured object and return it: merging chat
 * data, setting a row's group. Cases 4 and the default are equality predicates, and case 6 maps a
 * Theme through the profile presenter's context. target must have the type its case expects, or
 * the cast throws.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sip.ui.mvp.presenters.channels.search.ChannelsSearchCallback

class PresenterLambdaAdapter(val target: Any?, val method: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (method) {
            0 -> {
                val throwable = p1 as Throwable
                val basePresenter = target as BasePresenter<*>
                basePresenter.baseLogger.value.logThrowable(throwable, null)
                return Unit
            }
            1 -> {
                val throwable = p1 as Throwable
                val callback = target as ChannelsSearchCallback
                callback.invoke(throwable)
                return Unit
            }
            2 -> {
                val chatWithContact = p1 as ChatWithContact
                // target is the chat that gets updated in place, and it is returned instead of p1,
                // so callers keep the original object.
                val p0 = target as ChatWithContact
                val chat = p0.chat
                val updatedChat = chatWithContact.chat
                chat.name = updatedChat.name
                chat.chatName = updatedChat.chatName
                chat.avatarUrl = updatedChat.avatarUrl
                // Collect the addresses of all contacts that have one
                val addresses = ArrayList<String>()
                // Contacts with a null organization are skipped: three participants with one
                // missing give a list of two.
                for (contact in chatWithContact.participants) {
                    val address = contact.organization
                    if (address != null) {
                        addresses.add(address)
                    }
                }
                // The list is passed even when it is empty, for example when no participant has an
                // organization.
                chat.setParticipantJids(addresses)
                return p0
            }
            3 -> {
                val companySmsChatUi = p1 as CompanySmsChatUi
                // target may be null, and a null target clears the row's group.
                companySmsChatUi.group = target as CompanySmsGroupUi?
                return companySmsChatUi
            }
            4 -> {
                val companySmsGroup = p1 as CompanySmsGroup
                val o = (target as CompanySmsGroup).jid
                // Kotlin == is null-safe here, so two groups that both have a null jid count as
                // equal.
                return companySmsGroup.jid == o
            }
            5 -> {
                val status = p1 as UiConnectionStatus
                val ipsConnectionPresenter = target as IpsConnectionPresenter
                ipsConnectionPresenter.connectionStatus = status
                // The status is stored before updateTitle runs, so anything updateTitle reads from
                // connectionStatus is already the new value.
                ipsConnectionPresenter.updateTitle()
                return Unit
            }
            6 -> {
                val theme = p1 as Theme
                val context: Context = (target as ProfilePresenter).context
                return themeName(context, theme)
            }

            else -> {
                // Any method number not handled above, including negatives and values over 6, is
                // treated as a voicemail comparison.
                val item = p1 as IVoicemailView.Item
                val item2 = target as IVoicemailView.Item
                // Items count as equal when their voicemail ids match, whatever their other fields
                // hold.
                return item.voicemail.voicemailId == item2.voicemail.voicemailId
            }
        }
    }
}
