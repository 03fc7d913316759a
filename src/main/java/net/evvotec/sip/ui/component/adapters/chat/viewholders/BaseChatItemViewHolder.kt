/*
 * Base view holder for chat rows, holding the collaborators that every row shares and the helpers
 * for sender labels and avatars. The three lateinit collaborators must be assigned before any code
 * reads them. The companion's getSenderDisplayName decides whether a row shows a sender name and
 * which name to show. setTouchListenerClickable prepares a view to receive touch gestures.
 * updateAvatar only has an effect in subclasses that override avatarView.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.utils.ui.AttachmentUtils

@SuppressLint("ClickableViewAccessibility")
abstract class BaseChatItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Returns null by default, so updateAvatar does nothing unless a subclass supplies a view.
     */
    open val avatarView: AvatarView? get() = null

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageStatusMapper: MessageStatusMapper

    lateinit var filePreviewInteractor: IFilePreviewInteractor

    lateinit var attachmentUtils: AttachmentUtils


    companion object {
        fun getSenderDisplayName(
            context: Context,
            isGroup: Boolean,
            isIncomingMessage: Boolean,
            messageSubType: ChatMessageSubType?,
            chatSubType: ChatSubType?,
            contact: UiChatContact?,
            currentUserJid: String
        ): String? {
            // Group chats show a sender only for non-SMS messages outside company-number chats.
            // For example, with isGroup true and messageSubType SMS, this is false, but a
            // GROUP_MMS chat still qualifies on the next line.
            val isGroupMessage = isGroup && (messageSubType != ChatMessageSubType.SMS
                    && chatSubType != ChatSubType.COMPANY_NUMBER)
            val isGroupMms = isGroup && chatSubType == ChatSubType.GROUP_MMS
            // Company-number chats qualify without isGroup, as long as the message is not an SMS.
            val isCompanyNumberMessage = chatSubType == ChatSubType.COMPANY_NUMBER
                    && messageSubType != ChatMessageSubType.SMS
            // Outgoing messages always get null, whatever the chat type.
            return if (isIncomingMessage && (isGroupMessage || isGroupMms || isCompanyNumberMessage)) {
                if (contact != null) {
                    val contactName =
                        if (currentUserJid == contact.jid) {
                            context.getString(R.string.contact_me)
                        } else {
                            contact.name
                        }
                    // A matching contact with a null name falls back to the unknown-contact
                    // string, the same result as a null contact.
                    contactName ?: context.getString(R.string.contact_unknown)
                } else {
                    context.getString(R.string.contact_unknown)
                }
            } else {
                null
            }
        }

        /**
         * The flags are only switched on, never off. setOnTouchListener replaces any touch
         * listener the view already had.
         */
        fun View.setTouchListenerClickable(listener: View.OnTouchListener) {
            if (!isClickable) {
                isClickable = true
            }
            if (!isLongClickable) {
                isLongClickable = true
            }
            setOnTouchListener(listener)
        }
    }

    /**
     * Company-number chats hide the avatar. Other chats show the first contact's photo, using the
     * small default drawable when there is no photo.
     */
    fun updateAvatar(item: ChatItem) {
        avatarView?.let { avatarView ->
            if (item.chatSubType == ChatSubType.COMPANY_NUMBER) {
                avatarView.visibility = View.GONE
            } else {
                avatarView.visibility = View.VISIBLE
                val firstContact = item.getFirstContact()
                avatarView.setAvatar(firstContact?.photoUri, R.drawable.avatar_default_small)
            }
        }
    }
}
