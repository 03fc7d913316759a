/*
 * Turns a chat, its optional contact and optional last-message overrides into an immutable row
 * model for the chat history list. Every property is computed once, at construction, from these
 * inputs and the context's resources, and nothing changes afterwards. Title resolution prefers the
 * contact, then falls back by chat kind to a group or SMS name and finally to a cached default
 * title. equals and hashCode compare a chosen set of these display values rather than every
 * property.
 */
package net.evvotec.sip.ui.mvp.model.chatshistory

import android.content.Context
import java.util.Objects
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.chat.SenderDecorator
import net.evvotec.sip.ui.mvp.model.chat.UiChat
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.formatParticipantNames
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class ChatsHistoryItem(
    context: Context,
    chat: UiChat,
    contact: UiContact?,
    lastMessageText: String?,
    lastMessageTs: Long?
) {

    val chatJid: String = chat.chatJid

    /**
     * A contact always wins, giving its displayName or the default title when that is null.
     * Without a contact, a group chat uses a non-blank chatName or else its participants' names,
     * where UiChatContact entries give their name and other entries their toString.
     */
    val title: String = with(context) {
        contact?.let { it.displayName ?: getDefaultTitle() }
            ?: run {
                var chatName = chat.chatName
                if (chat.isGroupChat) {
                    chatName?.takeIf { it.isNotBlank() }
                        ?: formatParticipantNames(chat.participants.map { ((it as? UiChatContact)?.name ?: it).toString() })
                } else if (chat.isSmsChat) {
                    // An SMS chat with no name but an assigned JID shows the formatted phone
                    // number taken from the JID. A name that is still null or empty falls back to
                    // the default title.
                    if (chatName.isNullOrEmpty() && JidUtils.isAssignedJid(chatJid)) {
                        chatName = PhoneUtils.formatPhoneNumber(JidUtils.getDisplayUser(chatJid))
                    }
                    chatName.takeIf { !it.isNullOrEmpty() } ?: getDefaultTitle()
                } else {
                    getDefaultTitle()
                }
            }
    }

    val isContactVerified = contact?.isValidAdContact == true

    val subtitle = if (chat.isSmsChat)
        context.resources.getString(R.string.chat_list_item_subtitle_sms_message)
        else if (chat.isPublic) {
            context.resources.getString(R.string.chat_list_item_subtitle_public)
        } else {
            null
        }

    val isPinned = chat.isMuted

    val isBroadcast = chat.isPinned

    val isArchived = chat.isArchived

    val lastMessageTime: String? = chat.lastChatItem?.run { TimeUtils.formatTodayOrDate(context, timestamp) }

    /**
     * A contact avatar URI comes first. An avatarIcon of 0 counts as absent, which leaves the
     * group drawable for group chats and the default profile drawable for every other chat.
     */
    val icon: Icon = contact?.avatarUri?.let {
        Icon.Uri(it)
    } ?: Icon.DrawableRes(
        contact?.avatarIcon?.takeIf { it != 0 }
            ?: when {
                chat.isGroupChat -> R.drawable.ic_group_avatar
                else -> net.evvotec.sip.R.drawable.im_profile_default
            }
    )

    /**
     * Presence shows only for one-to-one, non-SMS chats whose contact reports available; a null
     * contact gives false.
     */
    val isOnline = !chat.isGroupChat && !chat.isSmsChat && (contact?.isAvailable == true)

    val lastMessageText: String? = lastMessageText ?: chat.lastChatItem?.id

    /**
     * A passed value takes precedence. Without one, the last chat item supplies the value, and it
     * stays null when the chat has no last item.
     */
    val lastMessageTs: Long? = lastMessageTs ?: chat.lastChatItem?.timestamp

    val isChannel = chat.isGroupChat

    val isGroupChat = chat.isGroupChat

    val isSmsChat = chat.isSmsChat

    /** Paging cursor and read-marker data of the row's last message. */
    val lastChatItemId: String? = chat.lastChatItem?.id

    /**
     * The this. prefix reads the property rather than the constructor parameter of the same name,
     * so the value already includes the fallback from the last chat item.
     */
    val lastChatItemTimestamp: Long? = this.lastMessageTs

    val lastMessageSenderName = chat.lastChatItemOwnerName.orEmpty()

    /**
     * Only group chats pass the sender name on; other chats give the decorator null.
     */
    val senderDecorator = SenderDecorator(
        lastMessageSenderName.takeIf { chat.isGroupChat }
    )

    /**
     * The value is null when the chat has no last item. A SEND_ERROR status is passed on as
     * hasError.
     */
    val details: CharSequence? = chat.lastChatItem?.let {
        it.renderText(
            context = context,
            hasError = chat.lastChatItemStatus == UiMessageStatus.SEND_ERROR,
            senderDecorator = senderDecorator
        )
    }

    val unreadCount = chat.unreadCount

    val isGroup = chat.isSmsChat

    val isMuted = chat.isHidden

    /**
     * Fields not compared here, such as subtitle, isMuted and lastMessageSenderName, do not affect
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatsHistoryItem

        if (chatJid != other.chatJid) return false
        if (title != other.title) return false
        if (details != other.details) return false
        if (isPinned != other.isPinned) return false
        if (isBroadcast != other.isBroadcast) return false
        if (isArchived != other.isArchived) return false
        if (lastMessageTime != other.lastMessageTime) return false
        if (icon != other.icon) return false
        if (isOnline != other.isOnline) return false
        if (lastMessageText != other.lastMessageText) return false
        if (lastMessageTs != other.lastMessageTs) return false
        if (unreadCount != other.unreadCount) return false

        return true
    }

    override fun hashCode(): Int = Objects.hash(
        chatJid,
        title,
        details,
        isPinned,
        isBroadcast,
        isArchived,
        lastMessageTime,
        icon,
        isOnline,
        lastMessageText,
        lastMessageTs,
        lastMessageSenderName,
        unreadCount,
    )

    override fun toString(): String =
        "chatJid: $chatJid, title: $title, details: $details, lastMessageTs: $lastMessageTs, lastMessageSenderName: $lastMessageSenderName"

    /**
     * Both variants are data classes, so comparing icons compares the URI string or the resource
     * id.
     */
    sealed class Icon {
        data class Uri(val uri: String) : Icon()
        data class DrawableRes(val resId: Int) : Icon()
    }

    companion object {
        /**
         * Shared by all items. It is filled from resources on first use and returned for every
         * later call, whatever Context is passed.
         */
        private var defaultTitle: String? = null
        fun Context.getDefaultTitle(): String = defaultTitle ?: run {
            resources.getString(R.string.chat_list_item_default_title).also { defaultTitle = it }
        }
    }
}
