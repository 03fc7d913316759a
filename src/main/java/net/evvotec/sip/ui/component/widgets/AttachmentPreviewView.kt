/*
 * Shows one chat attachment as either a progress indicator or a preview image inside an inflated
 * layout. setAttachment reads the attachment's load state, toggles which of the two child views is
 * visible and picks a background. In the idle state, images are loaded through the file preview
 * interactor and other files show an icon chosen by MIME type. Every state other than idle or
 * loading also shows that icon.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.utils.ui.setVisibleOrGone

class AttachmentPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val progressBar: ProgressBar
    private val imageView: ImageView

    init {
        inflate(context, R.layout.item_file_preview, this)
        imageView = findViewById(R.id.image_view)
        progressBar = findViewById(R.id.progressBar)
    }

    fun setAttachment(filePreviewInteractor: IFilePreviewInteractor, attachment: Attachment) {
        val status = attachment.status
        // Exactly one of the two views is visible: the progress bar only while loading, and the
        // image in every other state.
        progressBar.setVisibleOrGone(status.state == UiLoadFileStatus.State.LOADING)
        imageView.setVisibleOrGone(status.state != UiLoadFileStatus.State.LOADING)
        when (status.state) {
            UiLoadFileStatus.State.LOADING -> {
                // setBackgroundResource can apply the drawable's padding. This branch keeps that
                // padding, while the other branches reset padding to zero after setting the
                // background.
                setBackgroundResource(R.drawable.background_attachment_file_progress)
                // The status progress value goes straight to the bar, so it must fit the bar's
                // range.
                progressBar.progress = status.progress
            }

            UiLoadFileStatus.State.IDLE -> {
                val mimeType = attachment.mimeType
                setBackgroundResource(R.drawable.background_attachment_file)
                setPadding(0, 0, 0, 0)
                if (attachment.isImage) {
                    filePreviewInteractor.loadAttachmentPreview(attachment.url, imageView)
                } else {
                    imageView.setImageResource(filePreviewInteractor.getFileIconRes(mimeType))
                }
            }

            else -> {
                // In this branch even image attachments get the MIME-type icon, and no preview
                // load is started.
                val mimeType = attachment.mimeType
                setBackgroundResource(R.drawable.background_attachment_file)
                setPadding(0, 0, 0, 0)
                imageView.setImageResource(filePreviewInteractor.getFileIconRes(mimeType))
            }
        }
    }
}
