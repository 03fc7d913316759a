/*
 * Shows an outgoing chat attachment row. The constructor inflates the user attachment layout,
 * binds the nested sent_content layout and hands its size, icon, title and detail views to the
 * base class as sizeView, iconView, nameView and timeView. On each bind the base binding runs
 * first, and then the sender label is filled in and shown only for company number chats. Clicks
 * and long clicks go to the shared outgoing handler objects.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.databinding.ListItemChatAttachmentContentBinding
import net.evvotec.sip.databinding.ListItemChatAttachmentUserBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.component.widgets.WidenChildLinearLayout
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.utils.ui.AccurateWidthTextView

class OutgoingAttachmentViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?,
    private val currentUserJid: String,
) : ChatAttachmentViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_user,
        parent,
        false
    ) as LinearLayout
) {
    private val binding: ListItemChatAttachmentUserBinding = ListItemChatAttachmentUserBinding.bind(itemView)
    /**
     * The attachment views live inside the included sent_content layout, so they are read from
     * that layout's own binding rather than the outer one. The init block needs this field to be
     * set already.
     */
    private val attachmentContent = ListItemChatAttachmentContentBinding.bind(itemView.findViewById(R.id.sent_content))
    override val rootView: WidenChildLinearLayout = itemView.findViewById(R.id.adjust_width_layout)
    override val sizeView: TextView
    override val iconView: ImageView
    override val nameView: TextView
    override val timeView: TextView
    override val messageTextView: AccurateWidthTextView = itemView.findViewById(R.id.caption_text)
    override val replyView: ReplyContentView = itemView.findViewById(R.id.reply_message_layout)

    override fun bind(
        item: ChatItem,
        status: UiMessageStatus?,
        clickListener: AttachmentActionsListener,
        showSenderInfo: Boolean
    ) {
        super.bind(item, status, clickListener, showSenderInfo)
        val context = binding.nameText.context
        // The label text is computed on every bind, even when the chat type then hides the label.
        binding.nameText.text = getSenderDisplayName(
            context,
            item.chatSubType.isGroup(),
            item.isVisible,
            item.messageSubType,
            item.chatSubType,
            item.getFirstContact(),
            currentUserJid,
        )
        // Visibility is set in both branches so that a recycled holder never keeps the previous
        // item's state. GONE also frees the label's space in the layout.
        binding.nameText.visibility =
            if (item.chatSubType == ChatSubType.COMPANY_NUMBER) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    init {
        sizeView = attachmentContent.sizeText
        iconView = attachmentContent.iconImage
        nameView = attachmentContent.titleText
        timeView = attachmentContent.detailText
        // Injection runs after the view fields are assigned. A null component skips it.
        component?.injectOutgoingAttachmentViewHolder(this)
    }

    override val clickHandler: IMessageClickHandler = OutgoingMessageClickHandler

    override val longClickHandler: IMessageLongClickHandler =
        OutgoingMessageLongClickHandler
}
