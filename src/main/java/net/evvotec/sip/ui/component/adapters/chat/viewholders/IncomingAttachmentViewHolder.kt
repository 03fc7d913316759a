/*
 * Holds the views of one incoming chat row that shows an attachment as a file card with icon,
 * title, size and detail text, and exposes them to ChatAttachmentViewHolder through the overridden
 * properties. The layout root must be a LinearLayout for the cast to succeed. The card's own views
 * come from a binding on the nested attachmentView. Incoming rows get no tap handler, and long
 * presses are reported through IncomingMessageLongClickHandler.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemChatAttachmentContentBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.component.widgets.WidenChildLinearLayout
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.utils.ui.AccurateWidthTextView

class IncomingAttachmentViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?
) : ChatAttachmentViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_incoming,
        parent,
        false
    ) as LinearLayout
) {

    override val clickHandler: IMessageClickHandler?
        get() = null

    override val longClickHandler: IMessageLongClickHandler
        get() = IncomingMessageLongClickHandler

    override val avatarView: AvatarView = requireViewById(R.id.avatarView)
    val contentLayout: WidenChildLinearLayout = requireViewById(R.id.contentLayout)
    /**
     * bind resolves the icon, title, size and detail views inside the nested card and throws if
     * any of them is missing.
     */
    private val binding = ListItemChatAttachmentContentBinding.bind(requireViewById(R.id.attachmentView))
    val previewImage = binding.iconImage
    val titleView = binding.titleText
    val captionView = binding.sizeText
    override val timeView = binding.detailText
    val timestampView: AccurateWidthTextView = requireViewById(R.id.text)
    val replyContentView: ReplyContentView = requireViewById(R.id.replyLayout)

    init {
        // Placed after all view fields, so injected code sees them already resolved; a null
        // component skips injection.
        component?.injectIncomingAttachmentViewHolder(this)
    }

    override val messageTextView: TextView
        get() = timestampView

    override val replyView: ReplyContentView
        get() = replyContentView

    override val rootView: View
        get() = contentLayout

    override val sizeView: TextView
        get() = captionView

    override val iconView: ImageView
        get() = previewImage

    override val nameView: TextView
        get() = titleView

    /**
     * Throws at construction with the missing id's resource name rather than returning null.
     */
    private fun <T : View> requireViewById(@IdRes id: Int): T =
        itemView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
}
