/*
 * Shows a reply preview row with an optional attachment thumbnail beside a title line and a file
 * name line. setReplyData fills these views and picks truncation. onMeasure widens the file name
 * line to at least the title's width.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.utils.ui.setVisibleOrGone

class ReplyContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    init {
        setBackgroundResource(R.drawable.view_selectable_rect_control_secondary_100)
        orientation = HORIZONTAL
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.idsOffsetDouble),
            paddingTop,
            paddingRight,
            paddingBottom
        )
        // Inflation must happen before the property initializers below, because Kotlin runs init
        // blocks and initializers in declaration order. Placed above this block, the lookups would
        // find no views.
        View.inflate(context, R.layout.view_reply_content, this)
    }

    private val attachmentPreview: AttachmentPreviewView = findViewById(R.id.attachment_preview)
    private val titleText: TextView = findViewById(R.id.text_title)
    private val fileNameText: TextView = findViewById(R.id.text_content)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measures only the file name, at exactly the title's width and its own height. For
        // example, a 120 px title and an 80 px name give a 120 px name. The row's own measured
        // size is not recomputed.
        if (fileNameText.measuredWidth < titleText.measuredWidth) {
            fileNameText.measure(
                MeasureSpec.makeMeasureSpec(titleText.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fileNameText.measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setReplyData(
        filePreviewInteractor: IFilePreviewInteractor,
        attachment: Attachment?,
        title: String?,
        fileName: String?
    ) {
        val hasAttachment = attachment != null
        val previewView: AttachmentPreviewView = attachmentPreview
        previewView.setVisibleOrGone(hasAttachment)
        if (attachment != null) {
            previewView.setAttachment(filePreviewInteractor, attachment)
        }
        // Text and ellipsize are assigned only when they differ, which avoids needless relayouts.
        if (titleText.text != title) {
            titleText.text = title
        }
        // An attachment's name takes precedence over fileName. Attachments truncate in the middle,
        // so both the start and the end of the name stay visible.
        val finalAttachmentName = attachment?.name ?: fileName
        if (fileNameText.text != finalAttachmentName) {
            fileNameText.text = finalAttachmentName
        }
        val ellipsize = if (hasAttachment) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
        if (fileNameText.ellipsize != ellipsize) {
            fileNameText.ellipsize = ellipsize
        }
    }
}
