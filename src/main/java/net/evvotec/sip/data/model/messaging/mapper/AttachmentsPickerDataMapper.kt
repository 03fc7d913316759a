/*
 * Builds FileProvider URIs for local files and turns picker result intents into lists of
 * UploadFileRecord for a chat. getUploadRecords removes duplicate outgoing URIs from the intent.
 * It resolves file-scheme URIs through the companion toUploadRecord extension and content-scheme
 * URIs through the content resolver's file details.
 */
package net.evvotec.sip.data.model.messaging.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.net.URI

import net.evvotec.sip.data.utils.file.extractOutgoingUris
import net.evvotec.sip.data.utils.file.getFileDetails
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

class AttachmentsPickerDataMapper(val context: Context) {

    fun getFileUri(file: File): Uri? {
        // Only the parent directory has to exist, so a file that has not been created yet still
        // gets a URI. If the parent directory is missing, the result is null.
        return if (file.parentFile?.exists() == true) {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } else {
            null
        }
    }

    fun getUploadRecords(cropData: Intent?, chatJid: String): List<UploadFileRecord> {
        // A null intent or a null URI list gives an empty list. URIs with other schemes, and URIs
        // whose details cannot be resolved, are dropped, so the result can be shorter than the
        // input.
        return cropData
            ?.extractOutgoingUris()
            ?.distinct()
            ?.map { uri ->
                when (uri?.scheme) {
                    ContentResolver.SCHEME_FILE -> {
                        // A string that java.net.URI or File rejects gives null here, and
                        // toUploadRecord then returns no record for it.
                        val file = runCatching { File(URI(uri.toString())) }.getOrNull()
                        file.toUploadRecord(chatJid)
                    }
                    ContentResolver.SCHEME_CONTENT -> {
                        with(context) {
                            contentResolver.getFileDetails(uri)?.let { details ->
                                UploadFileRecord(
                                    chatJid = chatJid,
                                    originalUri = uri,
                                    fileName = details.displayName,
                                    fileSize = details.sizeBytes
                                )
                            }
                        }
                    }
                    else -> null
                }
            }
            ?.filterNotNull() ?: listOf()
    }

    companion object {

        fun File?.toUploadRecord(chatJid: String): UploadFileRecord? {
            // Directories and missing files give null. Only an existing regular file gets a
            // record, filled with its absolute path, name and length.
            return if (this != null && exists() && isFile) {
                UploadFileRecord(
                    chatJid = chatJid,
                    originalUri = Uri.fromFile(this),
                    localFilePath = this.absolutePath,
                    fileName = this.name,
                    fileSize = this.length()
                )
            } else null
        }
    }
}
