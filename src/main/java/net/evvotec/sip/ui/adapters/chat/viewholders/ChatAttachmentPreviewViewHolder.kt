/*
 * Shows an image attachment preview inside a chat bubble. The background, margins, corner shape,
 * load indicators and time/status label all depend on the load state, the reply data and the
 * reactions. Subclasses supply the concrete views through abstract properties. bind resets the
 * reactions listener and then runs the base bind. initViews attaches that listener to the
 * reactions view, so later layout passes reshape the image corners as reactions appear, hide or
 * resize. The listener, the shape builder and updateErrorVisibility all read the same
 * hasValidReplyData and hasReactions checks.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import net.serverdata.ringscape.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.ui.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.utils.ui.setVisible
import net.evvotec.sipdata.utils.time.TimeUtils

abstract class ChatAttachmentPreviewViewHolder(layout: LinearLayout) : BaseChatAttachmentViewHolder(layout) {

    /**
     * One instance acts as both the layout-change and the global-layout listener of the reactions
     * view. Its throttle state lives across binds and is reset in bind.
     */
    private val reactionsViewChangeListener = ReactionsViewChangeListener()

    /**
     * Applied as the container's side margin only when the bubble has neither reply data nor
     * reactions.
     */
    private val attachmentMarginHorizontal by lazy {
        layout.resources.getDimensionPixelOffset(R.dimen.chat_attachment_bg_margin)
    }

    val filePreviewCornerRadius: Float by lazy {
        layout.resources.getDimension(R.dimen.chat_corners_radius)
    }

    private val filePreviewAllCornersSharp by lazy {
        ShapeAppearanceModel.Builder().setAllCornerSizes(0f).build()
    }

    private val filePreviewAllCornersRounded by lazy {
        ShapeAppearanceModel.Builder().setAllCornerSizes(filePreviewCornerRadius).build()
    }

    /**
     * Corners not set here keep the builder's default size of zero, so only the top pair is
     * rounded; the bottom-rounded model below mirrors this.
     */
    private val filePreviewTopCornersRounded by lazy {
        ShapeAppearanceModel.Builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, filePreviewCornerRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, filePreviewCornerRadius)
            .build()
    }

    private val filePreviewBottomCornersRounded by lazy {
        ShapeAppearanceModel.Builder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, filePreviewCornerRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, filePreviewCornerRadius)
            .build()
    }

    /**
     * Messages whose subtype is in this list never get a delivery-status icon beside the time.
     */
    private val supportedSubTypes = listOf(ChatSubType.COMPANY_NUMBER, ChatSubType.SMS, ChatSubType.GROUP_MMS)

    // Corners touching the reply data or the reactions stay sharp; all are sharp when the reactions are wider than the preview
    private fun createShapeAppearance(hasValidReplyData: Boolean, reactionsVisible: Boolean): ShapeAppearanceModel {
        // Pixel widths become dp through the system density, and 2 dp is taken off the reactions
        // width. For example, at density 2.0 a 400 px image is 200 dp and a 420 px reactions row
        // is 210 − 2 = 208 dp, so 200 < 208 picks all-sharp corners. Before the first layout both
        // widths are 0, giving 0 and −2, so this branch is skipped.
        val imageWidth = (imagePreview.width / Resources.getSystem().displayMetrics.density).toInt()
        val reactionsWidth = (reactionsView.width / Resources.getSystem().displayMetrics.density).toInt() - 2
        // The width test comes first, so a reactions row wider than the image overrides every
        // reply/reaction combination.
        return when {
            imageWidth < reactionsWidth -> filePreviewAllCornersSharp
            hasValidReplyData && reactionsVisible -> filePreviewAllCornersSharp
            !hasValidReplyData && reactionsVisible -> filePreviewTopCornersRounded
            hasValidReplyData -> filePreviewBottomCornersRounded
            else -> filePreviewAllCornersRounded
        }
    }

    abstract val messageTimePreview: TextView

    abstract val fileContainer: FrameLayout

    final override fun initViews() {
        super.initViews()
        val view = reactionsView
        val listener = reactionsViewChangeListener
        view.addOnLayoutChangeListener(listener)
        // Removing before adding keeps a single global-layout registration if initViews runs again
        // on the same observer.
        reactionsView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        reactionsView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun bind(item: ChatItem?, status: UiMessageStatus, clickListener: AttachmentActionsListener, isSelected: Boolean) {
        val listener = reactionsViewChangeListener
        // A null lastVisible never equals the next visibility, and -1 + 200 is below any current
        // time. So the first layout after a rebind reshapes the corners at once, even for a
        // recycled holder that was updated moments earlier.
        listener.lastVisible = null
        listener.lastUpdateTime = -1L
        super.bind(item, status, clickListener, isSelected)
    }

    final override fun bindContent(item: ChatAttachmentItem?) {
        val loadFileStatus = item?.attachment?.loadFileStatus
        val state = loadFileStatus?.state
        val actionIcon = downloadActionIcon
        val progressBar = downloadProgress
        // Branches on the state's ordinal. Ordinal 2 hides both indicators, and 3 shows the action
        // icon with the retry drawable. Any other state, including a null item, attachment or
        // status, shows the progress bar with the reported progress or 0. Both views are nullable,
        // so layouts without them are simply skipped.
        when (state?.ordinal) {
            2 -> {
                if (progressBar != null) {
                    progressBar.setVisible(false)
                }
                if (actionIcon != null) {
                    actionIcon.setVisible(false)
                }
            }
            3 -> {
                if (progressBar != null) {
                    progressBar.setVisible(false)
                }
                if (actionIcon != null) {
                    actionIcon.setVisible(true)
                    actionIcon.setImageResource(R.drawable.ic_download_retry)
                }
            }
            else -> {
                if (progressBar != null) {
                    progressBar.setVisible(true)
                    progressBar.progress = loadFileStatus?.progress ?: 0
                }
                if (actionIcon != null) {
                    actionIcon.setVisible(false)
                }
            }
        }
    }

    final override fun updateErrorVisibility(item: ChatAttachmentItem, status: UiMessageStatus?) {
        super.updateErrorVisibility(item, status)
        val hasValidReplyData = hasValidReplyData()
        // b is true whenever the bubble carries reply data or reactions. The container then keeps
        // a status background and loses its side margin. Otherwise it gets no padding, no
        // background and the standard margin.
        val b = hasValidReplyData() || hasReactions()
        val attachment = item.attachment
        val incoming = item.isIncoming
        if (b) {
            // With reactions but no reply data, resource 0 clears the background.
            val statusBackground = if (replyData != null) {
                MessageStatusMapper.getStatusBackground(status, incoming, hasValidReplyData)
            } else {
                0
            }
            attachmentContainer.setBackgroundResource(statusBackground)
        } else {
            attachmentContainer.setPadding(0, 0, 0, 0)
            attachmentContainer.setBackgroundResource(0)
        }
        val marginLayoutParams = attachmentContainer.layoutParams as ViewGroup.MarginLayoutParams
        val attachmentMargin = if (b) {
            0
        } else {
            attachmentMarginHorizontal
        }
        // Only the margin on the bubble's own side changes: left for incoming, right for outgoing.
        // requestLayout runs only when the value actually changes, so rebinding with the same
        // state adds no layout pass.
        if (incoming) {
            val leftMargin = marginLayoutParams.leftMargin
            if (leftMargin != attachmentMargin) {
                marginLayoutParams.leftMargin = attachmentMargin
                attachmentContainer.requestLayout()
            }
        } else {
            val rightMargin = marginLayoutParams.rightMargin
            if (rightMargin != attachmentMargin) {
                marginLayoutParams.rightMargin = attachmentMargin
                attachmentContainer.requestLayout()
            }
        }
        // Padding is cleared only in the framed case; otherwise the file container keeps whatever
        // padding it already had.
        if (b) {
            fileContainer.setPadding(0, 0, 0, 0)
        }
        val fileContainer = fileContainer
        val b2 = attachment.loadFileStatus.state == UiLoadFileStatus.State.LOADED
        val hasReactions = hasReactions()
        // Unloaded files get a progress background whatever the direction. Loaded files get an
        // incoming or outgoing one. Each variant is picked by the same reply/reaction combinations
        // as createShapeAppearance; for example, an outgoing loaded image with reactions but no
        // reply gets the outgoing bottom-content background, matching its top-rounded shape.
        val n2 = if (b2) {
            if (incoming) {
                if (hasValidReplyData && hasReactions) {
                    R.drawable.chat_incoming_img_with_content_bg
                } else if (!hasValidReplyData && hasReactions) {
                    R.drawable.chat_incoming_img_with_bottom_content_bg
                } else if (hasValidReplyData) {
                    R.drawable.chat_incoming_img_with_top_content_bg
                } else {
                    R.drawable.chat_incoming_img_bg
                }
            } else {
                if (hasValidReplyData && hasReactions) {
                    R.drawable.chat_outgoing_img_with_content_bg
                } else if (!hasValidReplyData && hasReactions) {
                    R.drawable.chat_outgoing_img_with_bottom_content_bg
                } else if (hasValidReplyData) {
                    R.drawable.chat_outgoing_img_with_top_content_bg
                } else {
                    R.drawable.chat_outgoing_img_bg
                }
            }
        } else if (hasValidReplyData && hasReactions) {
            R.drawable.chat_progress_img_with_content_bg
        } else if (!hasValidReplyData && hasReactions) {
            R.drawable.chat_progress_img_with_bottom_content_bg
        } else if (hasValidReplyData) {
            R.drawable.chat_progress_img_with_top_content_bg
        } else {
            R.drawable.chat_progress_img_bg
        }
        fileContainer.setBackgroundResource(n2)
        val height = attachment.height
        val width = attachment.width
        // The real image loads only once the state is LOADED. Before that a placeholder is sized
        // from the attachment's width and height.
        if (b2) {
            filePreviewInteractor.loadPreview(attachment.url, imagePreview, width, height)
        } else {
            filePreviewInteractor.loadPlaceholder(imagePreview, width, height)
        }
        messageTimePreview.text = TimeUtils.formatMessageTime(item.timestamp, messageTimePreview.context, 1)
        // b3 is true for subtypes outside supportedSubTypes. An icon appears only for those, only
        // when replyData is non-null, and only for outgoing messages with a non-null status.
        val b3 = !supportedSubTypes.contains(item.subType)
        val chatAttachmentItem = if (b3) {
            item
        } else {
            null
        }
        val statusIconRes = if (chatAttachmentItem != null && replyData != null) {
            if (status != null && !chatAttachmentItem.isIncoming) {
                // Ordinals 0 to 3 map to the error, schedule, done and done-all icons; any other
                // ordinal throws.
                when (status.ordinal) {
                    0 -> R.drawable.ic_msg_error
                    1 -> R.drawable.ic_schedule
                    2 -> R.drawable.ic_done
                    3 -> R.drawable.ic_done_all
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                0
            }
        } else {
            0
        }
        // An end drawable of 0 removes any icon left over from a previous binding.
        messageTimePreview.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, statusIconRes, 0)
    }

    abstract val attachmentContainer: View

    abstract val imagePreview: ShapeableImageView

    companion object

    inner class ReactionsViewChangeListener : View.OnLayoutChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * null means no visibility has been seen yet, so the first callback always counts as a
         * change.
         */
        var lastVisible: Boolean? = null
        var lastUpdateTime = -1L

        // Shape updates are throttled to one per 200 ms
        override fun onGlobalLayout() {
            val visibility = reactionsView.visibility
            val b = visibility == View.VISIBLE
            // Reshapes only when visibility flips and more than 200 ms have passed since the last
            // update. lastVisible is stored either way, so a flip skipped by the throttle is not
            // applied until visibility flips again.
            if (b != lastVisible && lastUpdateTime + 200L < System.currentTimeMillis()) {
                imagePreview.shapeAppearanceModel = createShapeAppearance(hasValidReplyData(), b)
                lastUpdateTime = System.currentTimeMillis()
            }
            lastVisible = b
        }

        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Reacts only when the right edge moves, which covers width changes of the reactions
            // row. It reads hasReactions() rather than the current visibility. It shares the 200
            // ms timestamp with onGlobalLayout, so an update from one callback holds back the
            // other.
            if (oldRight != right && lastUpdateTime + 200L < System.currentTimeMillis()) {
                imagePreview.shapeAppearanceModel = createShapeAppearance(hasValidReplyData(), hasReactions())
                lastUpdateTime = System.currentTimeMillis()
            }
        }
    }
}
