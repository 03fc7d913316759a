/*
 * Holds the views of one uploading file row, found once by id when the holder is built. The row's
 * layout is inflated against the parent for its layout params but not attached, because
 * RecyclerView attaches it.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor

/**
 * The file preview interactor is kept nullable and exposed for whoever binds this holder.
 */
class UploadingFileViewHolder(
    val filePreviewInteractor: IFilePreviewInteractor?,
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_uploadting_file, parent, false)) {

    /**
     * Lookups happen once here, so binding code reuses these references instead of searching the
     * view tree again.
     */
    val previewImage: ImageView = itemView.findViewById(R.id.previewImage)
    val fileNameView: TextView = itemView.findViewById(R.id.fileNameView)
    val actionView: View = itemView.findViewById(R.id.actionView)
    val iconView: ImageView = itemView.findViewById(R.id.iconView)
    val statusIcon: ImageView = itemView.findViewById(R.id.statusIcon)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    companion object {
        const val defaultState = 0
    }
}
