/*
 * Shows a horizontal-or-vertical list of file uploads, where each row gets a preview, a file name,
 * a progress bar and buttons chosen by the upload's state. The adapter reads the externally set
 * uploads list and builds each UploadingFileViewHolder with the injected preview interactor.
 * During binding, that interactor decides whether a file is an image, loads its preview or picks a
 * file icon. Button and preview taps go to UploadActionsListener, with remove and retry keyed by
 * the item's uri. Injection runs in init, so a null component leaves every row without an
 * interactor.
 */
package net.evvotec.sip.ui.adapters.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlin.math.absoluteValue
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiUploadFileRecord

class ChatUploadsAdapter(context: Context, component: UserComponent?) : RecyclerView.Adapter<UploadingFileViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Null is treated as an empty list by getItemCount, and positions past the end bind nothing.
     */
    var uploads: ArrayList<UiUploadFileRecord>? = null

    @Inject
    @JvmField
    var previewInteractor: IFilePreviewInteractor?= null

    var uploadActionsListener: UploadActionsListener? = null

    init {
        // Must run before any holder is created, because onCreateViewHolder hands the current
        // previewInteractor to each holder; with a null component it stays null for all rows.
        component?.inject(this)
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = uploads?.count() ?: 0

    override fun getItemId(position: Int): Long {
        val item = uploads?.getOrNull(position)
        // The id is the absolute hash of the item, and a missing item gives 1. Hashes of -5 and 5
        // both become id 5, so such items share a stable id.
        return (item?.hashCode() ?: -1).toLong().absoluteValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadingFileViewHolder {
        return UploadingFileViewHolder(previewInteractor, inflater, parent)
    }

    override fun onBindViewHolder(holder: UploadingFileViewHolder, position: Int) {
        val item = uploads?.getOrNull(position)
        val listener = uploadActionsListener
        if (item != null) {
            val upload = item.loadStatus
            // A null status or any other state falls to the else branch, which shows only the
            // delete button.
            when (upload?.state) {
                UiLoadFileStatus.State.UPLOADING -> {
                    holder.cancelButton.visibility = View.VISIBLE
                    holder.retryButton.visibility = View.GONE
                    holder.deleteButton.visibility = View.GONE

                    holder.progressBar.visibility = View.VISIBLE
                    // A null progress is shown as 0.
                    holder.progressBar.progress = upload?.progress ?: 0

                }
                UiLoadFileStatus.State.PENDING -> {
                    holder.cancelButton.visibility = View.VISIBLE
                    holder.retryButton.visibility = View.GONE
                    holder.deleteButton.visibility = View.GONE

                    holder.progressBar.visibility = View.VISIBLE
                    holder.progressBar.progress = 0
                }
                UiLoadFileStatus.State.FAILED -> {
                    holder.cancelButton.visibility = View.GONE
                    holder.retryButton.visibility = View.VISIBLE
                    holder.deleteButton.visibility = View.VISIBLE

                    holder.progressBar.visibility = View.GONE
                }
                else -> {
                    holder.cancelButton.visibility = View.GONE
                    holder.retryButton.visibility = View.GONE
                    holder.deleteButton.visibility = View.VISIBLE

                    holder.progressBar.visibility = View.GONE
                }
            }
            val interactor = holder.previewInteractor
            // Without an interactor the row is treated as a non-image, so it gets the icon branch
            // with resource 0.
            val isImage = interactor?.isImage(item.mimeType) ?: false
            holder.fileNameView.text = item.fileName
            val preview = holder.previewImage
            val uri = item.path
            // An image also needs a non-null path; otherwise it is shown as a generic file icon.
            if (isImage && uri != null) {
                preview.scaleType = ImageView.ScaleType.CENTER_INSIDE
                preview.setBackgroundResource(R.drawable.background_upload_img)
                interactor?.loadPreview(preview, uri)
            } else {
                // Clears whatever preview a reused holder may still carry before the icon is set.
                interactor?.clearPreview(preview)
                preview.scaleType = ImageView.ScaleType.FIT_XY
                preview.setBackgroundResource(R.drawable.background_upload_file)
                preview.setImageResource(interactor?.getFileIconRes(item.mimeType) ?: 0)
            }
            // Click handlers are only replaced when a listener is set; with none, a reused holder
            // keeps the handlers from its earlier item.
            if (listener != null) {
                preview.setOnClickListener { listener.onOpenFile(item.path, item.mimeType) }
                // Delete and cancel both remove the upload by its uri.
                holder.deleteButton.setOnClickListener { listener.onRemoveUpload(item.uri) }
                holder.cancelButton.setOnClickListener { listener.onRemoveUpload(item.uri) }
                holder.retryButton.setOnClickListener { listener.onRetryUpload(item.uri) }
            }
        }
    }
}
