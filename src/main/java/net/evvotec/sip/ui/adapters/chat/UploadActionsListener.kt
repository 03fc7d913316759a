/*
 * Receives taps from upload rows: remove and retry get the upload's uri, and open gets its path
 * and mime type.
 */
package net.evvotec.sip.ui.adapters.chat

import android.net.Uri

interface UploadActionsListener {

    fun onRemoveUpload(uri: Uri)
    fun onRetryUpload(uri: Uri)
    fun onOpenFile(path: String?, mimeType: String?)
}
