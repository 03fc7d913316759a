package net.evvotec.sip.ui.component.adapters.chat

import android.net.Uri

interface UploadActionsListener {
    fun onAttachmentRemoved(removedUri: Uri)
    /**
     * Unlike the other two callbacks, this one receives both addresses as strings.
     */
    fun onAttachmentUpdated(originalUri: String, newUri: String)
    fun onAttachmentRetried(failedUri: Uri)
}
