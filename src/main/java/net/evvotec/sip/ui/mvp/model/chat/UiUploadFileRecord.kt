/*
 * Tracks a file the user picked for upload: its source Uri, an optional local path, its type and
 * size, and a name and status that can change.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.net.Uri

class UiUploadFileRecord(
    val originalUri: Uri,
    val localFilePath: String?,
    val mimeType: String?,
    var fileName: String,
    val fileSize: Long,
    var status: UiLoadFileStatus?
) {
    /**
     * Identity rests on originalUri alone, so changing fileName or status leaves the record's
     * equality and hash unchanged inside sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        // Compares originalUri against the other record's originalUri.
        return other is UiUploadFileRecord && this.originalUri == other.originalUri
    }

    override fun hashCode(): Int {
        return originalUri.hashCode()
    }

    override fun toString(): String {
        val fileName = this.fileName
        val status = this.status
        return "UiUploadFileRecord(" +
                "originalUri=" + this.originalUri +
                ", localFilePath=" + this.localFilePath +
                ", mimeType=" + this.mimeType +
                ", fileName=" + fileName +
                ", fileSize=" + this.fileSize +
                ", status=" + status +
                ")"
    }
}
