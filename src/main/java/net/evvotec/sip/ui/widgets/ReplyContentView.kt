/*
 * A horizontal reply block for chat items that shows an author line, reply text and, for replies
 * to a file, an attachment preview. setReplyData fills the views and picks the text and
 * ellipsizing from whether an attachment is present. onMeasure widens the reply text to at least
 * the author's width.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.utils.ui.setVisibleOrGone

class ReplyContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val attachmentPreview: AttachmentPreviewView
    private val authorView: TextView
    private val replyTextView: TextView

    init {
        setBackgroundResource(R.drawable.background_chat_item_reply)
        orientation = HORIZONTAL
        // Only the left padding is set, to the reply stroke dimension. Top, right and bottom keep
        // their current values.
        setPadding(resources.getDimensionPixelOffset(R.dimen.chat_item_reply_stroke), paddingTop, paddingRight, paddingBottom)
        inflate(context, R.layout.view_reply_content, this)
        attachmentPreview = findViewById(R.id.reply_attachment_preview)
        authorView = findViewById(R.id.reply_author)
        replyTextView = findViewById(R.id.reply)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the normal pass, a reply text narrower than the author line is measured again at
        // exactly the author's width and its own height. For example, 80 px of text under a 120 px
        // author becomes 120 px wide.
        if (replyTextView.measuredWidth < authorView.measuredWidth) {
            replyTextView.measure(
                MeasureSpec.makeMeasureSpec(authorView.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(replyTextView.measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setReplyData(filePreviewInteractor: IFilePreviewInteractor, attachment: Attachment?, author: String?,
                     replyText: String?) {
        // Without an attachment the preview is hidden, but setAttachment is not called, so the
        // preview keeps whatever it showed before.
        attachmentPreview.setVisibleOrGone(attachment != null)
        attachment?.let { attachmentPreview.setAttachment(filePreviewInteractor, it) }
        // Values are assigned only when they differ, which avoids re-setting unchanged text when
        // the same item is bound again.
        if (authorView.text != author) {
            authorView.text = author
        }
        // An attachment's name takes precedence, so replyText is shown only when there is no
        // attachment.
        val text = attachment?.run { name } ?: replyText
        if (replyTextView.text != text) {
            replyTextView.text = text
        }
        // File names are cut in the middle, so both their start and end stay visible. Plain reply
        // text is cut at the end.
        val ellipsize = if (attachment != null) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
        if (replyTextView.ellipsize != ellipsize) {
            replyTextView.ellipsize = ellipsize
        }
    }
}
