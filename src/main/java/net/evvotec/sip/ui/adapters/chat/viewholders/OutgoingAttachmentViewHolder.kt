/*
 * Shows an outgoing attachment without a preview, as a file icon with name, data and time inside a
 * bubble. The constructor inflates the user attachment row and builds its binding by hand, and the
 * overridden properties hand the icon, name, data, time, reactions, bubble and reply views to
 * ChatAttachmentViewHolder. Taps and long taps use the shared outgoing handlers, injection happens
 * only when a user component is given, and bind adds the author line after the base class has
 * bound the rest.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.databinding.ListItemChatAttachmentContentBinding
import net.evvotec.sip.databinding.ListItemChatAttachmentUserBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.widgets.ReplyContentView
import net.evvotec.sip.ui.widgets.WidenChildLinearLayout
import net.evvotec.sip.utils.ui.AccurateWidthTextView

internal class OutgoingAttachmentViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    userComponent: UserComponent?,
    private val currentUserJid: String
) : ChatAttachmentViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_user,
        parent,
        false
    ) as LinearLayout
) {
    /**
     * Runs once, at construction, and any required child id that is absent from the inflated
     * layout stops construction with a NullPointerException naming the resource.
     */
    private val binding = run {
        val root: View = itemView

        // A missing required child view fails the same way as a generated view binding
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        val author = ViewBindings.findChildViewById(root, R.id.author) as AppCompatTextView?
            ?: missing(R.id.author)
        val bgContainer = ViewBindings.findChildViewById(root, R.id.bg_container) as WidenChildLinearLayout?
            ?: missing(R.id.bg_container)
        val noPreviewLayoutView = ViewBindings.findChildViewById(root, R.id.no_preview_layout) as View?
            ?: missing(R.id.no_preview_layout)
        // The no-preview block is an included layout, so the file icon, name, data and time views
        // come from a nested binding over that view.
        val noPreviewLayout = ListItemChatAttachmentContentBinding.bind(noPreviewLayoutView)
        val reactions = ViewBindings.findChildViewById(root, R.id.reactions) as AccurateWidthTextView?
            ?: missing(R.id.reactions)
        val replyContainer = ViewBindings.findChildViewById(root, R.id.reply_container) as ReplyContentView?
            ?: missing(R.id.reply_container)
        // The error text must exist, but it is not stored in the binding.
        ViewBindings.findChildViewById(root, R.id.text_error) as TextView?
            ?: missing(R.id.text_error)

        ListItemChatAttachmentUserBinding(
            root as LinearLayout,
            author,
            bgContainer,
            noPreviewLayout,
            reactions,
            replyContainer
        )
    }

    override val fileIconView: ImageView = binding.noPreviewLayout.fileIcon
    override val fileNameView: TextView = binding.noPreviewLayout.fileName
    override val fileDataView: TextView = binding.noPreviewLayout.fileData
    override val messageTimeView: TextView = binding.noPreviewLayout.messageTime
    override val reactionsView: AccurateWidthTextView = binding.reactions
    /**
     * The widening container is exposed as the bubble view for the base class.
     */
    override val bubbleView = binding.bgContainer
    override val replyContentView: ReplyContentView = binding.replyContainer

    override val clickHandler = OutgoingMessageClickHandler
    override val longClickHandler = OutgoingMessageLongClickHandler

    init {
        // Injection is skipped when no user component is given.
        userComponent?.injectOutgoingAttachment(this)
    }

    override fun prepareForDoubleTap() {}

    override fun bind(
        item: ChatItem,
        status: UiMessageStatus,
        clickListener: AttachmentActionsListener,
        isTouchEnabled: Boolean
    ) {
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
            // For example, a COMPANY_NUMBER chat shows the author line, while a group chat or any
            // other subtype hides it, even though its text was just set.
            isGone = item.chatSubType != ChatSubType.COMPANY_NUMBER
        }
    }
}
