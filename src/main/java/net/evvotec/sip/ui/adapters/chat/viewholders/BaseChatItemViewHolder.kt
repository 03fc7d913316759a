/*
 * Base view holder for chat rows that binds a sender avatar and picks the caption shown above a
 * message. Subclasses with an avatar override getAvatarView, and the others keep the null default,
 * which makes bindAvatar do nothing. resolveSenderLabel takes all chat state as arguments and
 * reads nothing from the holder.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import net.serverdata.ringscape.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.widgets.avatar.AvatarView
import net.evvotec.sip.utils.ui.AttachmentUtils

public abstract class BaseChatItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Lateinit, so reading it before the holder is injected throws instead of returning null.
     */
    @Inject
    lateinit var filePreviewInteractor: IFilePreviewInteractor

    var messageStatusMapper: MessageStatusMapper? = null
    var attachmentUtils: AttachmentUtils? = null

    open fun getAvatarView(): AvatarView? {
        return null
    }

    /**
     * Both branches set visibility because a recycled holder can still be GONE from an earlier
     * company-number row. Otherwise the first contact's photo is shown, with the small default
     * drawable passed as fallback.
     */
    fun bindAvatar(item: ChatItem) {
        getAvatarView()?.let {
            if (item.chatSubType == ChatSubType.COMPANY_NUMBER) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setAvatar(item.getFirstContact()?.photoUri, R.drawable.avatar_default_small)
            }
        }
    }

    fun resolveSenderLabel(
        context: Context,
        isGroupChat: Boolean,
        isFirstMessageByUser: Boolean,
        messageSubType: ChatMessageSubType?,
        chatSubType: ChatSubType?,
        sender: UiChatContact?,
        currentUserJid: String
    ): String? {
        // This reduces to: first message by this user, not an SMS, and either a group chat or a
        // company-number chat. For example, a one-to-one chat that is not a company number gives
        // false, so null is returned.
        val shouldShowSingleSender =
            isFirstMessageByUser && ((isGroupChat && messageSubType != ChatMessageSubType.SMS && chatSubType != ChatSubType.COMPANY_NUMBER) ||
                    (chatSubType == ChatSubType.COMPANY_NUMBER && messageSubType != ChatMessageSubType.SMS))

        if (!shouldShowSingleSender) {
            return null
        }

        // Own messages get the outgoing format string and others get the sender's name. A null
        // sender falls back to the unknown-contact label.
        return sender?.let {
            if (currentUserJid == it.jid) {
                context.getString(R.string.message_outgoing_format)
            } else {
                it.name
            }
        } ?: context.getString(R.string.label_unknown_contact)
    }

    companion object {
        /**
         * Routes every touch on the view to the listener; unset clickable flags are switched on so
         * taps and long presses reach it.
         */
        @JvmStatic
        fun setClickListeners(view: View, listener: View.OnTouchListener) {
            if (!view.isClickable) {
                view.isClickable = true
            }
            if (!view.isLongClickable) {
                view.isLongClickable = true
            }
            view.setOnTouchListener(listener)
        }
    }
}
