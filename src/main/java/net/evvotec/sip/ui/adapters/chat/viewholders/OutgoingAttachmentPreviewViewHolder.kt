/*
 * Shows an outgoing attachment that has an image preview in a chat list. The constructor inflates
 * the user preview row and builds its view binding by hand from that row, and the overridden view
 * properties hand parts of that binding to ChatAttachmentPreviewViewHolder. Taps and long taps go
 * through the shared outgoing handlers. Dependencies are injected only when a user component is
 * supplied, and bind lets the base class bind first, then sets the author line.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.databinding.ListItemChatAttachmentContentPreviewBinding
import net.evvotec.sip.databinding.ListItemChatAttachmentUserPreviewBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.widgets.AdjustWidthChildLinearLayout
import net.evvotec.sip.ui.widgets.ReplyContentView
import net.evvotec.sip.utils.ui.AccurateWidthTextView

internal class OutgoingAttachmentPreviewViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    userComponent: UserComponent?,
    private val currentUserJid: String
) : ChatAttachmentPreviewViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_user_preview,
        parent,
        false
    ) as LinearLayout
) {
    /**
     * The lookups run once, at construction, and each required id must exist in the inflated
     * layout, or construction throws with that resource's name.
     */
    private val binding = run {
        val root: View = itemView

        // A missing required child view fails the same way as a generated view binding
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        val author = ViewBindings.findChildViewById(root, R.id.author) as AppCompatTextView?
            ?: missing(R.id.author)
        val bgContainer = ViewBindings.findChildViewById(root, R.id.bg_container) as AdjustWidthChildLinearLayout?
            ?: missing(R.id.bg_container)
        val previewLayoutView = ViewBindings.findChildViewById(root, R.id.preview_layout) as View?
            ?: missing(R.id.preview_layout)
        // The preview block is an included layout, so it gets its own nested binding from the view
        // found here.
        val previewLayout = ListItemChatAttachmentContentPreviewBinding.bind(previewLayoutView)
        val reactions = ViewBindings.findChildViewById(root, R.id.reactions) as AccurateWidthTextView?
            ?: missing(R.id.reactions)
        val replyContainer = ViewBindings.findChildViewById(root, R.id.reply_container) as ReplyContentView?
            ?: missing(R.id.reply_container)
        // The error text view is only checked for presence and is not kept in the binding.
        ViewBindings.findChildViewById(root, R.id.text_error) as TextView?
            ?: missing(R.id.text_error)

        ListItemChatAttachmentUserPreviewBinding(
            root as LinearLayout,
            author,
            bgContainer,
            previewLayout,
            reactions,
            replyContainer
        )
    }

    override val imagePreview = binding.previewLayout.filePreview
    override val messageTimePreview = binding.previewLayout.messageTimePreview
    override val reactionsView: AccurateWidthTextView = binding.reactions
    override val attachmentContainer = binding.bgContainer
    override val replyContentView: ReplyContentView = binding.replyContainer
    /**
     * The whole nested preview layout, not a child inside it, serves as the file container.
     */
    override val fileContainer: FrameLayout = binding.previewLayout.root

    override val clickHandler = OutgoingMessageClickHandler
    override val longClickHandler = OutgoingMessageLongClickHandler

    init {
        // With a null user component, injection is skipped.
        userComponent?.injectOutgoingAttachmentPreview(this)
    }

    override fun prepareForDoubleTap() {}

    override fun bind(
        item: ChatItem,
        status: UiMessageStatus,
        clickListener: AttachmentActionsListener,
        isTouchEnabled: Boolean
    ) {
        // The base class binds the shared parts first, and only the author line is handled here.
        super.bind(item, status, clickListener, isTouchEnabled)

        with(binding.author) {
            text = getAuthorName(
                context,
                item.isIncoming,
                item.chatSubType.isGroup(),
                item.messageSubType,
                item.chatSubType,
                item.chatContact,
                currentUserJid
            )
            // The author line shows only in COMPANY_NUMBER chats, so a group chat or any other
            // subtype hides it, even though its text was just set.
            isGone = item.chatSubType != ChatSubType.COMPANY_NUMBER
        }
    }
}
