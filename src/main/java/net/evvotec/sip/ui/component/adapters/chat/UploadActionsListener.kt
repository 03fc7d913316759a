/*
 * Callbacks from an uploading file row: open the file, or retry or cancel the upload by its URI.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.net.Uri

interface UploadActionsListener {
    fun openFile(path: String?, mimeType: String?)
    fun retry(uri: Uri)
    fun cancel(uri: Uri)
}
