/*
 * Renders a file attachment row with icon, name, size and time. bindContent picks the icon,
 * progress bar and thumbnail by load state. updateStatusVisibility fills the row and sets the time
 * with a status badge only when there are no reactions. createDecorator builds a
 * TimeAndStatusDecorator wrapping a ReactionsDecorator, with the same time format and badge
 * lookup.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ReactionsDecorator
import net.evvotec.sip.ui.mvp.model.chat.TimeAndStatusDecorator
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.utils.ui.AttachmentUtils
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.time.TimeUtils

abstract class ChatAttachmentViewHolder(
    itemView: LinearLayout
) : BaseChatAttachmentViewHolder(itemView) {

    override fun createDecorator(item: ChatAttachmentItem, status: UiMessageStatus?): ChatItemDecorator {
        val reactionsDecorator = ReactionsDecorator(reactions)
        val time = TimeUtils.formatDateTimeFlags(
            item.timestamp.toLong(),
            timeView.context,
            DateUtils.FORMAT_SHOW_TIME
        )
        // The badge is 0 when messageStatusMapper is null, which only gates the call through the
        // type. COMPANY_NUMBER chats are not excluded here.
        val statusDrawableRes = messageStatusMapper?.let {
            MessageStatusMapper.getStatusBadgeRes(
                status,
                item.isIncoming,
                item.messageSubType
            )
        } ?: 0
        return TimeAndStatusDecorator(
            time,
            statusDrawableRes,
            false,
            reactionsDecorator
        )
    }

    override fun bindContent(item: ChatAttachmentItem?) {
        when (item?.attachment?.status?.state) {
            // While loading, the file icon is hidden and the progress bar shows the current
            // progress beside the play image.
            UiLoadFileStatus.State.LOADING -> {
                iconView.setVisibleOrGone(visible = false)
                progressBar?.setVisibleOrGone(visible = true)
                progressBar?.progress = item.attachment.status.progress
                thumbnailView?.setVisibleOrGone(visible = true)
                thumbnailView?.setVisibleOrGone(visible = true)
                thumbnailView?.setImageResource(R.drawable.ic_play_video)
            }

            // Once loaded, only the file-type icon stays visible.
            UiLoadFileStatus.State.LOADED -> {
                progressBar?.setVisibleOrGone(visible = false)
                thumbnailView?.setVisibleOrGone(visible = false)
                iconView.setVisibleOrGone(visible = true)
            }

            UiLoadFileStatus.State.LOAD_ERROR -> {
                iconView.setVisibleOrGone(visible = false)
                progressBar?.setVisibleOrGone(visible = false)
                thumbnailView?.setVisibleOrGone(visible = true)
                thumbnailView?.setImageResource(R.drawable.ic_link_error)
            }

            else -> {
                // A null item or any other state shows the download image without progress.
                iconView.setVisibleOrGone(visible = false)
                progressBar?.setVisibleOrGone(visible = false)
                thumbnailView?.setVisibleOrGone(visible = true)
                thumbnailView?.setImageResource(R.drawable.ic_download_video)
            }
        }
    }

    override fun updateStatusVisibility(item: ChatAttachmentItem, status: UiMessageStatus?) {
        super.updateStatusVisibility(item, status)

        // The sender-info flag is fixed to true; there is no background when messageStatusMapper
        // is null.
        rootView.setBackgroundResource(
            messageStatusMapper?.let {
                MessageStatusMapper.getStatusIconRes(status, item.isIncoming, true)
            } ?: 0
        )

        iconView.setImageResource(filePreviewInteractor.getFileIconRes(item.attachment.mimeType))

        nameView.text = item.attachment.name
        // The text is null, clearing the view, when attachmentUtils is null; formatting goes
        // through the type.
        sizeView.text = attachmentUtils?.let {
            AttachmentUtils.formatFileSize(item.attachment.size)
        }

        // With reactions, the time view is hidden and its text and badge are left untouched.
        timeView.isVisible = !hasReactions()
        if (!hasReactions()) {
            val timeAndDate = TimeUtils.formatDateTimeFlags(
                item.timestamp.toLong(),
                timeView.context,
                DateUtils.FORMAT_SHOW_TIME
            )

            timeView.text = timeAndDate

            // Only COMPANY_NUMBER is excluded here, while the preview holder also excludes SMS and
            // group MMS.
            val statusDrawable = if (item.chatSubType == ChatSubType.COMPANY_NUMBER) {
                // no status icon for company number chats
                0
            } else {
                messageStatusMapper?.let {
                    MessageStatusMapper.getStatusBadgeRes(
                        status,
                        item.isIncoming,
                        item.messageSubType
                    )
                } ?: 0
            }

            // 0 clears a badge from an earlier bind.
            timeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, statusDrawable, 0)
        }
    }

    /**
     * Supplied by subclasses; updateStatusVisibility and createDecorator read them.
     */
    abstract val rootView: View
    abstract val iconView: ImageView
    abstract val nameView: TextView
    abstract val sizeView: TextView
    abstract val timeView: TextView
}
