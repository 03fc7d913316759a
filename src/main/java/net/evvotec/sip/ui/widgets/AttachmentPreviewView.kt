/*
 * Shows one chat attachment as either a download progress ring or a preview image, chosen from the
 * attachment's load state. The child views come from an inflated layout. The caller passes in an
 * interactor that supplies the image loading and the file-type icons.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.utils.ui.setVisible

class AttachmentPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val previewImage: ImageView
    private val downloadProgress: ProgressBar

    /**
     * Inflation must come first, because the two findViewById lookups search the children it adds.
     */
    init {
        inflate(context, R.layout.view_attachment_preview, this)
        previewImage = findViewById(R.id.attachment_file_preview)
        downloadProgress = findViewById(R.id.attachment_download_progress)
    }

    fun setAttachment(filePreviewInteractor: IFilePreviewInteractor, attachment: Attachment) {
        // Exactly one of the two views is visible: the progress bar only while LOADING, the image
        // in every other state.
        downloadProgress.setVisible(attachment.status.state == UiLoadFileStatus.State.LOADING)
        previewImage.setVisible(attachment.status.state != UiLoadFileStatus.State.LOADING)

        when (attachment.status.state) {
            UiLoadFileStatus.State.LOADING -> {
                setBackgroundResource(R.drawable.bg_circle_primary)
                downloadProgress.progress = attachment.status.progress
            }

            UiLoadFileStatus.State.LOADED -> {
                setBackgroundResource(R.drawable.chat_file_bg)
                setPadding(0, 0, 0, 0)
                // Image attachments get their preview loaded from the URL into the view by the
                // interactor; other files get a static icon picked by MIME type.
                if (attachment.isImage) {
                    filePreviewInteractor.loadAttachmentPreview(attachment.url, previewImage)
                } else {
                    previewImage.setImageResource(filePreviewInteractor.getFileIconRes(attachment.mimeType))
                }
            }

            else -> {
                setBackgroundResource(R.drawable.chat_file_bg)
                setPadding(0, 0, 0, 0)
                previewImage.setImageResource(filePreviewInteractor.getFileIconRes(attachment.mimeType))
            }
        }
    }
}
