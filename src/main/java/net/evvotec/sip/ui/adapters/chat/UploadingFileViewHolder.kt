/*
 * Inflates the uploading-file row into its parent without attaching it and looks up its views
 * once. ChatUploadsAdapter then sets these views on every bind. The holder also carries the
 * preview interactor the adapter uses for that row.
 */
package net.evvotec.sip.ui.adapters.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor

class UploadingFileViewHolder(
    val previewInteractor: IFilePreviewInteractor?,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.list_item_chat_uploading_file,
        parent,
        false
    )
) {

    val previewImage: ImageView = itemView.findViewById(R.id.preview)
    val fileNameView: TextView = itemView.findViewById(R.id.file_name)
    /**
     * Typed as a plain View because only its visibility and click handler are set.
     */
    val deleteButton: View = itemView.findViewById(R.id.delete_upload)
    val cancelButton: ImageView = itemView.findViewById(R.id.upload_cancel)
    val retryButton: ImageView = itemView.findViewById(R.id.upload_retry)
    /**
     * Shown with progress for pending and uploading states, and hidden otherwise.
     */
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
}
