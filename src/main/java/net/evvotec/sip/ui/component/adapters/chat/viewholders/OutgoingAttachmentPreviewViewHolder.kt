/*
 * Holds the views of one outgoing chat row that shows its attachment as an image preview, and
 * feeds them to ChatAttachmentPreviewViewHolder through the overridden properties. Taps and long
 * presses go to the outgoing click handlers. bind runs the shared binding first, then fills the
 * sender name line and shows it only in company-number chats. The layout's views are looked up one
 * by one and then assembled by hand into a ListItemChatAttachmentUserPreviewBinding, so that field
 * depends on every view field declared above it.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.databinding.ListItemChatAttachmentContentPreviewBinding
import net.evvotec.sip.databinding.ListItemChatAttachmentUserPreviewBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.widgets.AdjustWidthChildLinearLayout
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.utils.ui.AccurateWidthTextView

class OutgoingAttachmentPreviewViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?,
    private val currentUserJid: String,
) : ChatAttachmentPreviewViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_user_preview,
        parent,
        false
    ) as LinearLayout
) {

    override fun bind(
        item: ChatItem,
        status: UiMessageStatus?,
        clickListener: AttachmentActionsListener,
        isGrouped: Boolean
    ) {
        // The base bind runs first, so the name line is filled after the shared content is in
        // place.
        super.bind(item, status, clickListener, isGrouped)

        // The name is computed on every bind, even when the next line hides it.
        binding.nameText.text = BaseChatItemViewHolder.getSenderDisplayName(
            context = binding.nameText.context,
            isIncomingMessage = item.isVisible,
            isGroup = item.chatSubType.isGroupChat,
            messageSubType = item.messageSubType,
            chatSubType = item.chatSubType,
            contact = item.getFirstContact(),
            currentUserJid = currentUserJid
        )

        // Example: a COMPANY_NUMBER chat shows the name, while every other chat sub-type hides it.
        binding.nameText.isVisible = item.chatSubType == ChatSubType.COMPANY_NUMBER
    }

    override val contentFrame: FrameLayout
        get() = bubbleContainer

    override val clickHandler: IMessageClickHandler = OutgoingMessageClickHandler

    override val longClickHandler: IMessageLongClickHandler = OutgoingMessageLongClickHandler

    private val nameTextView: AppCompatTextView = requireViewById(R.id.nameText)
    val contentLayout: AdjustWidthChildLinearLayout = requireViewById(R.id.contentLayout)
    /**
     * Binds the nested preview sub-layout so its image, caption and bubble frame can be reached by
     * id; bind throws if one is missing.
     */
    private val contentBinding = ListItemChatAttachmentContentPreviewBinding.bind(
        requireViewById(R.id.contentPreviewView)
    )
    val previewImage = contentBinding.previewImage
    val captionView = contentBinding.captionText
    val bubbleContainer = contentBinding.rootLayout
    val timestampView: AccurateWidthTextView = requireViewById(R.id.text)
    val replyContentView: ReplyContentView = requireViewById(R.id.replyLayout)

    init {
        // Required by the layout but not kept by the binding; only its presence is checked.
        requireViewById<TextView>(R.id.timeText)
    }

    /**
     * Built by calling the binding constructor directly with views already found. It must stay
     * below those fields, because initializers run in declaration order and an earlier read would
     * see null. The cast needs the inflated root to be a LinearLayout.
     */
    val binding = ListItemChatAttachmentUserPreviewBinding(
        itemView as LinearLayout,
        nameTextView,
        contentLayout,
        contentBinding,
        timestampView,
        replyContentView
    )

    init {
        // Runs last among the initializers, so injected members find both the views and binding
        // already set; a null component skips injection.
        component?.injectOutgoingAttachmentPreviewViewHolder(this)
    }

    override val messageTextView: TextView
        get() = timestampView

    override val replyView: ReplyContentView
        get() = replyContentView

    override val bubbleView: View
        get() = contentLayout

    override val imageView: ShapeableImageView
        get() = previewImage

    override val timeView: TextView
        get() = captionView

    /**
     * A missing id fails at construction, with the id's resource name in the exception message.
     */
    private fun <T : View> requireViewById(@IdRes id: Int): T =
        itemView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
}
