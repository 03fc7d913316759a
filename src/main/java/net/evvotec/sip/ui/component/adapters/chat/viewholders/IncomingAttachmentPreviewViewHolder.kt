/*
 * Holds the views of one incoming chat row that shows its attachment as an image preview, and
 * hands them to the shared ChatAttachmentPreviewViewHolder logic through the overridden view
 * properties. The row is inflated from its own layout without attaching it to the parent, and the
 * cast needs that layout's root to be a LinearLayout. The preview part is reached through a view
 * binding on the nested contentPreviewView. Taps get no handler, while long presses go to
 * IncomingMessageLongClickHandler.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.imageview.ShapeableImageView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemChatAttachmentContentPreviewBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.widgets.AdjustWidthChildLinearLayout
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.utils.ui.AccurateWidthTextView

class IncomingAttachmentPreviewViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?
) : ChatAttachmentPreviewViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_attachment_incoming_preview,
        parent,
        false
    ) as LinearLayout
) {

    override val contentFrame: FrameLayout
        get() = bubbleContainer

    override val clickHandler: IMessageClickHandler?
        get() = null

    override val longClickHandler: IMessageLongClickHandler
        get() = IncomingMessageLongClickHandler

    override val avatarView: AvatarView = requireViewById(R.id.avatarView)
    val contentLayout: AdjustWidthChildLinearLayout = requireViewById(R.id.contentLayout)
    /**
     * Binding to the nested view reaches the preview image, caption and bubble by their ids inside
     * that sub-layout; bind throws if a required child is missing.
     */
    private val binding =
        ListItemChatAttachmentContentPreviewBinding.bind(requireViewById(R.id.contentPreviewView))
    val previewImage = binding.previewImage
    val captionView = binding.captionText
    private val bubbleContainer = binding.rootLayout
    val timestampView: AccurateWidthTextView = requireViewById(R.id.text)
    val replyContentView: ReplyContentView = requireViewById(R.id.replyLayout)

    /**
     * Runs only after every view field above is set, because Kotlin runs initializers and init
     * blocks in declaration order; with a null component nothing is injected.
     */
    init {
        component?.injectIncomingAttachmentPreviewViewHolder(this)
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
     * A missing id fails at construction with its resource name in the message, instead of failing
     * later when the view is first used.
     */
    private fun <T : View> requireViewById(@IdRes id: Int): T =
        itemView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
}
