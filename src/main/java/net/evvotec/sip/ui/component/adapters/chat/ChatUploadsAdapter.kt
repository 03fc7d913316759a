/*
 * Shows files being uploaded, with one row per UiUploadFileRecord in uploadRecords. The optional
 * UserComponent injects filePreviewInteractor. Every holder receives it for mime-type checks,
 * previews and file icons; when it is missing those calls are skipped or fall back to resource 0.
 * Each bind sets which of the icon, status icon, action view and progress bar are visible from the
 * record's load state, then fills in the name and preview, and wires click listeners that pass the
 * record and a per-view integer code to uploadActionsListener. uploadRecords is a public list read
 * at bind time, and this adapter sends no change notifications for it itself.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sip.ui.mvp.model.chat.UiUploadFileRecord
import kotlin.math.abs

class ChatUploadsAdapter(
    context: Context,
    userComponent: UserComponent?,
) : RecyclerView.Adapter<UploadingFileViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    @set:Inject
    var filePreviewInteractor: IFilePreviewInteractor? = null
    var uploadActionsListener: UploadActionsListener? = null
    var uploadRecords: ArrayList<UiUploadFileRecord>? = null

    init {
        // With a null component nothing is injected and filePreviewInteractor stays null.
        userComponent?.injectChatUploadsAdapter(this)

        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return uploadRecords?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is the absolute value of the original uri's hash. A missing record or uri gives
        // 1, because abs(-1) is 1.
        return abs(uploadRecords?.getOrNull(position)?.originalUri?.hashCode()?.toLong() ?: -1L)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadingFileViewHolder {
        return UploadingFileViewHolder(
            filePreviewInteractor,
            inflater,
            parent
        )
    }

    override fun onBindViewHolder(holder: UploadingFileViewHolder, position: Int) {
        val uploadingRecord = uploadRecords?.getOrNull(position)
        // Read once into a local so the null check and the listener creation below use the same
        // value.
        val uploadActionsListener = uploadActionsListener

        if (uploadingRecord != null) {
            // A null status, or any state not named here, falls to the else branch, which shows
            // only the action view.
            when (uploadingRecord.status?.state) {
                UiLoadFileStatus.State.IDLE -> {
                    holder.iconView.isVisible = true
                    holder.statusIcon.isVisible = false
                    holder.actionView.isVisible = false
                    holder.progressBar.isVisible = true
                    // IDLE shows the bar empty, at progress 0.
                    holder.progressBar.progress = 0
                }

                UiLoadFileStatus.State.LOADING -> {
                    holder.iconView.isVisible = true
                    holder.statusIcon.isVisible = false
                    holder.actionView.isVisible = false
                    holder.progressBar.isVisible = true
                    // status was non-null when its state was read as LOADING.
                    holder.progressBar.progress = uploadingRecord.status!!.progress
                }

                // On error the file icon and progress bar are hidden, and the status icon and
                // action view are shown.
                UiLoadFileStatus.State.LOAD_ERROR -> {
                    holder.iconView.isVisible = false
                    holder.statusIcon.isVisible = true
                    holder.actionView.isVisible = true
                    holder.progressBar.isVisible = false
                }

                else -> {
                    holder.iconView.isVisible = false
                    holder.statusIcon.isVisible = false
                    holder.actionView.isVisible = true
                    holder.progressBar.isVisible = false
                }
            }

            // A missing interactor counts as non-image.
            val isImage = holder.filePreviewInteractor?.isImageMimeType(uploadingRecord.mimeType)
                ?: false

            holder.fileNameView.text = uploadingRecord.fileName

            val preview = holder.previewImage
            val localFilePath = uploadingRecord.localFilePath
            // A preview is loaded only for an image with a local path. Otherwise cancelImageLoad
            // is called on the view, which may be recycled from an image row, and the file-type
            // icon is set; that icon is resource 0 when there is no interactor.
            if (isImage && localFilePath != null) {
                preview.scaleType = ImageView.ScaleType.CENTER_INSIDE
                preview.setBackgroundResource(R.drawable.image_placeholder_bg)
                holder.filePreviewInteractor?.loadFilePreview(localFilePath, preview)
            } else {
                holder.filePreviewInteractor?.cancelImageLoad(preview)
                preview.scaleType = ImageView.ScaleType.FIT_XY
                preview.setBackgroundResource(R.drawable.image_placeholder_bg_white)
                preview.setImageResource(holder.filePreviewInteractor?.getFileIconRes(uploadingRecord.mimeType) ?: 0)
            }

            // Each view gets its own integer code, so the listener can tell which view was
            // clicked. With no listener, nothing is set here.
            if (uploadActionsListener != null) {
                preview.setOnClickListener(UploadActionClickListener(uploadActionsListener, uploadingRecord, 0))
                holder.actionView.setOnClickListener(UploadActionClickListener(uploadActionsListener, uploadingRecord, 2))
                holder.iconView.setOnClickListener(UploadActionClickListener(uploadActionsListener, uploadingRecord, 3))
                holder.statusIcon.setOnClickListener(UploadActionClickListener(uploadActionsListener, uploadingRecord, 1))
            }
        }
    }
}
