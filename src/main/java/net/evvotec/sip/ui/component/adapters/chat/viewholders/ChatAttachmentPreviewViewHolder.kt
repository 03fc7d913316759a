/*
 * Renders an image attachment bubble in a chat list. bindContent switches the progress bar and
 * thumbnail by load state, and updateStatusVisibility sets the bubble background and side margin,
 * the content-frame background, the image, the time text and an optional status icon. The image
 * corners come from one of four lazily built ShapeAppearanceModels, which selectShapeAppearance
 * picks from the sender-info and reactions flags and from the image and text widths. One
 * ReactionsViewChangeListener on messageTextView reapplies that shape after layouts, at most once
 * per 200 ms, and bind resets it so the first global layout after binding applies a shape.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.content.res.Resources
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.ui.component.adapters.chat.AttachmentActionsListener
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.time.TimeUtils

abstract class ChatAttachmentPreviewViewHolder(
    itemView: LinearLayout
) : BaseChatAttachmentViewHolder(itemView) {

    /**
     * False when no item is bound, so shapes built then take the outgoing branch.
     */
    private val isIncoming: Boolean
        get() = attachmentItem?.isIncoming == true

    /**
     * Converts dp to pixels with this view's density; e.g. 16 at density 2.5 gives 40f.
     */
    private fun View.dp(value: Int): Float = value * resources.displayMetrics.density

    /**
     * A 24 dp bubble margin truncated to whole pixels, e.g. 63.0 at density 2.625 gives 63,
     * computed once per holder.
     */
    private val sideMargin: Int by lazy {
        itemView.dp(24).toInt()
    }

    /**
     * A single instance per holder, kept across binds; bind resets its two fields.
     */
    private val reactionsListener = ReactionsViewChangeListener()

    /**
     * Reapplies the image shape when the text view's visibility flips or its right edge moves;
     * both paths share the throttle in lastUpdateTime.
     */
    private inner class ReactionsViewChangeListener
        : View.OnLayoutChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
        // Visibility seen at the previous global layout; null after bind, so the first layout
        // counts as a change.
        var lastVisible: Boolean? = null
        // Time in ms of the last shape update; -1 after bind lets the first throttle check pass.
        var lastUpdateTime: Long = -1

        override fun onGlobalLayout() {
            // Here the visibility of messageTextView serves as the reactions flag, while
            // onLayoutChange calls hasReactions().
            val hasReactions = messageTextView.isVisible
            val reactionsChanged = hasReactions != lastVisible
            // True once more than 200 ms have passed: after an update at 1000, a layout at 1150 is
            // skipped and one at 1201 applies.
            val lastUpdateTimePassed = lastUpdateTime + 200 < System.currentTimeMillis()
            if (reactionsChanged && lastUpdateTimePassed) {
                imageView.shapeAppearanceModel = selectShapeAppearance(
                    this@ChatAttachmentPreviewViewHolder,
                    hasSenderInfo(),
                    hasReactions
                )
                lastUpdateTime = System.currentTimeMillis()
            }
            // Recorded on every layout, even when the throttle skipped the update.
            lastVisible = hasReactions
        }

        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Only a change of the right edge triggers a recompute; layouts that keep it in place
            // are ignored.
            if (oldRight != right) {
                if (lastUpdateTime + 200 < System.currentTimeMillis()) {
                    imageView.shapeAppearanceModel = selectShapeAppearance(
                        this@ChatAttachmentPreviewViewHolder,
                        hasSenderInfo(),
                        hasReactions()
                    )
                    lastUpdateTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun setTouchListeners() {
        super.setTouchListeners()

        messageTextView.addOnLayoutChangeListener(reactionsListener)

        // Removing first keeps the global-layout listener registered once on this observer if the
        // method runs again.
        messageTextView.viewTreeObserver.removeOnGlobalLayoutListener(reactionsListener)
        messageTextView.viewTreeObserver.addOnGlobalLayoutListener(reactionsListener)
    }

    /**
     * The 16 dp corner size in pixels, shared by all four shapes.
     */
    val dimensionValue: Float by lazy {
        itemView.dp(16).toFloat()
    }

    /**
     * All corners rounded; chosen when the image is narrower than the text or when sender info and
     * reactions are both shown.
     */
    private val shapeRounded: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder().setAllCornerSizes(dimensionValue).build()
    }

    /**
     * Built on first use from the direction of the item bound then. The corner left unset keeps
     * the builder's zero size: bottom-left for incoming, bottom-right for outgoing. The top edge
     * gets InnerCutTopEdgeTreatment, with dimensionValue passed twice for incoming and once for
     * outgoing.
     */
    private val shapeDefault: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder().apply {
            if (isIncoming) {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomRightCornerSize(dimensionValue)
                setTopEdge(InnerCutTopEdgeTreatment(dimensionValue, dimensionValue))
            } else {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomLeftCornerSize(dimensionValue)
                setTopEdge(InnerCutTopEdgeTreatment(dimensionValue))
            }
        }.build()
    }

    /**
     * For reactions without sender info: the same three rounded corners and a bottom edge of
     * OuterCutBottomEdgeTreatment(12 dp, 8 dp) in both directions.
     */
    private val shapeLeading: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder().apply {
            if (isIncoming) {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomRightCornerSize(dimensionValue)
                setBottomEdge(
                    OuterCutBottomEdgeTreatment(
                        itemView.dp(12),
                        itemView.dp(8)
                    )
                )
            } else {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomLeftCornerSize(dimensionValue)
                setBottomEdge(
                    OuterCutBottomEdgeTreatment(
                        itemView.dp(12),
                        itemView.dp(8)
                    )
                )
            }
        }.build()
    }

    /**
     * For sender info without reactions; only the outgoing variant gets a top-edge treatment.
     */
    private val shapeTrailing: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder().apply {
            if (isIncoming) {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomRightCornerSize(dimensionValue)
            } else {
                setTopLeftCornerSize(dimensionValue)
                setTopRightCornerSize(dimensionValue)
                setBottomLeftCornerSize(dimensionValue)
                setTopEdge(InnerCutTopEdgeTreatment(dimensionValue, dimensionValue))
            }
        }.build()
    }

    /**
     * Chat subtypes whose messages get no status icon beside the time.
     */
    private val excludedSubTypes = listOf(ChatSubType.COMPANY_NUMBER, ChatSubType.SMS, ChatSubType.GROUP_MMS)

    abstract val bubbleView: View
    abstract val timeView: TextView

    abstract val contentFrame: FrameLayout
    abstract val imageView: ShapeableImageView

    override fun bind(
        item: ChatItem,
        status: UiMessageStatus?,
        clickListener: AttachmentActionsListener,
        canPushNotifications: Boolean
    ) {
        // The reset makes the next global layout count as a change and pass the throttle, so the
        // new item gets its own shape.
        reactionsListener.lastVisible = null
        reactionsListener.lastUpdateTime = -1
        super.bind(
            item,
            status,
            clickListener,
            canPushNotifications
        )
    }

    /**
     * progressBar and thumbnailView are nullable, and any that is absent is skipped.
     */
    override fun bindContent(item: ChatAttachmentItem?) {
        when (item?.attachment?.status?.state) {
            UiLoadFileStatus.State.LOADED -> {
                progressBar?.setVisibleOrGone(visible = false)
                thumbnailView?.setVisibleOrGone(visible = false)
            }

            UiLoadFileStatus.State.LOAD_ERROR -> {
                progressBar?.setVisibleOrGone(visible = false)
                thumbnailView?.setVisibleOrGone(visible = true)
                thumbnailView?.setImageResource(R.drawable.ic_error)
            }

            else -> {
                // Loading, any other state or no item shows the bar with the attachment's
                // progress, or 0 when unknown.
                progressBar?.setVisibleOrGone(visible = true)
                progressBar?.progress = item?.attachment?.status?.progress ?: 0
                thumbnailView?.setVisibleOrGone(visible = false)
            }
        }
    }

    override fun updateStatusVisibility(item: ChatAttachmentItem, status: UiMessageStatus?) {
        super.updateStatusVisibility(item, status)

        val hasReactions = hasReactions()
        val hasSenderInfo = hasSenderInfo()
        val shouldHaveMargin = !hasSenderInfo
        val attachment = item.attachment

        // With neither sender info nor reactions, only the bare image shows. Otherwise the
        // background comes from getStatusIconRes, or is 0 when messageStatusMapper is null; the
        // mapper only gates that call, which goes through the type.
        if (!hasSenderInfo && !hasReactions) {
            bubbleView.setPadding(0, 0, 0, 0)
            bubbleView.setBackgroundResource(0)
        } else {
            bubbleView.setBackgroundResource(
                messageStatusMapper?.let {
                    MessageStatusMapper.getStatusIconRes(status, item.isIncoming, hasSenderInfo)
                } ?: 0
            )
        }

        // The cast throws if bubbleView's layout params are not MarginLayoutParams.
        val bubbleViewLayoutParams = bubbleView.layoutParams as ViewGroup.MarginLayoutParams
        // Without sender info an incoming bubble gets sideMargin on its left and an outgoing one
        // on its right; with sender info the margin is 0.
        val margin = if (shouldHaveMargin) sideMargin else 0

        if (item.isIncoming) {
            // requestLayout runs only when the margin changes, so rebinding in the same state adds
            // no layout pass.
            if (bubbleViewLayoutParams.leftMargin != margin) {
                bubbleViewLayoutParams.leftMargin = margin
                bubbleView.requestLayout()  // ensure the changes take effect
            }
        } else {
            if (bubbleViewLayoutParams.rightMargin != margin) {
                bubbleViewLayoutParams.rightMargin = margin
                bubbleView.requestLayout()
            }
        }

        // Otherwise the frame's existing padding is left as is.
        if (hasSenderInfo || hasReactions) {
            contentFrame.setPadding(0, 0, 0, 0)
        }

        // Picked from load state, direction and the two flags. For example, a loaded incoming
        // image with reactions and no sender info gets file_rounded_leading. Unloaded images use
        // the loading_ drawables in both directions.
        contentFrame.setBackgroundResource(
            if (attachment.status.state == UiLoadFileStatus.State.LOADED) {
                if (item.isIncoming) {
                    // incoming rounded file
                    when {
                        hasSenderInfo && hasReactions -> R.drawable.file_rounded_bounds_transparent
                        !hasSenderInfo && hasReactions -> R.drawable.file_rounded_leading
                        hasSenderInfo -> R.drawable.file_rounded_trailing
                        else -> R.drawable.file_rounded_transparent
                    }
                } else {
                    // outgoing rounded file
                    when {
                        hasSenderInfo && hasReactions -> R.drawable.outgoing_file_rounded_bounds_transparent
                        !hasSenderInfo && hasReactions -> R.drawable.outgoing_file_rounded_leading
                        hasSenderInfo -> R.drawable.outgoing_file_rounded_trailing
                        else -> R.drawable.outgoing_file_rounded_transparent
                    }
                }
            } else { // attachment is not loaded yet
                when {
                    hasSenderInfo && hasReactions -> R.drawable.loading_file_rounded_bounds
                    !hasSenderInfo && hasReactions -> R.drawable.loading_file_rounded_leading
                    hasSenderInfo -> R.drawable.loading_file_rounded_trailing
                    else -> R.drawable.loading_file_rounded
                }
            }
        )

        val width = attachment.width
        val height = attachment.height
        // A loaded attachment has its thumbnail loaded by url; otherwise the image is cleared.
        // Both calls get the attachment's width and height.
        if (attachment.status.state == UiLoadFileStatus.State.LOADED) {
            filePreviewInteractor.loadAttachmentThumbnail(
                fileId = attachment.url,
                imageView = imageView,
                width = width,
                height = height
            )
        } else {
            filePreviewInteractor.clearImage(
                imageView = imageView,
                width = width,
                height = height
            )
        }

        // Time of day only, from the item timestamp.
        val timeAndDate = TimeUtils.formatDateTimeFlags(
            item.timestamp.toLong(),
            timeView.context,
            DateUtils.FORMAT_SHOW_TIME
        )

        timeView.text = timeAndDate

        // no status icon for company number, SMS and group MMS chats
        val statusItem = if (excludedSubTypes.contains(item.chatSubType) || messageStatusMapper == null) null else item
        // Null for excluded subtypes, for a null messageStatusMapper and for incoming messages. An
        // outgoing SEND_ERROR or a null status also yields no icon.
        val statusDrawable = statusItem?.let {
            val context = timeView.context
            val drawableRes = if (!item.isIncoming) {
                when (status) {
                    UiMessageStatus.NOT_SENT -> R.drawable.ic_status_sending
                    UiMessageStatus.SENT -> R.drawable.ic_status_sent
                    UiMessageStatus.DISPLAYED -> R.drawable.ic_status_read
                    UiMessageStatus.SEND_ERROR, null -> null
                }
            } else null

            // The icon is tinted with the theme's secondaryTextColor attribute.
            val color = ContextUtils.resolveColorAttr(context, R.attr.secondaryTextColor)
            val icon = drawableRes?.let { AppCompatResources.getDrawable(context, it) }?.also { dr ->
                DrawableCompat.setTint(dr, color)
            }

            icon
        }

        // Placed at the end side of the time; null clears an icon left from an earlier bind.
        timeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, statusDrawable, null)
    }

    private fun selectShapeAppearance(
        viewHolder: ChatAttachmentPreviewViewHolder,
        hasSenderInfo: Boolean,
        hasReactions: Boolean
    ): ShapeAppearanceModel {
        // Widths go from pixels to dp with the system density, truncated, and the text loses 2
        // more. Image 300 px and text 310 px at density 2 give 150 < 153, so shapeRounded. Before
        // layout, 0 < -2 is false and the flags decide.
        val imageViewWidth = (viewHolder.imageView.width / Resources.getSystem().displayMetrics.density).toInt()
        val messageTextWidth = (viewHolder.messageTextView.width / Resources.getSystem().displayMetrics.density).toInt() - 2

        // After the width test, cases run in order: both flags give shapeRounded, reactions only
        // shapeLeading, sender info only shapeTrailing, neither shapeDefault.
        val savedAppearance = when {
            imageViewWidth < messageTextWidth -> {
                viewHolder.shapeRounded
            }

            hasSenderInfo && hasReactions -> {
                viewHolder.shapeRounded
            }

            !hasSenderInfo && hasReactions -> {
                viewHolder.shapeLeading
            }

            hasSenderInfo -> {
                viewHolder.shapeTrailing
            }

            else -> {
                viewHolder.shapeDefault
            }
        }

        return savedAppearance
    }
}
