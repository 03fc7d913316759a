/*
 * Converts chat attachment data from domain and stored forms into the UI and domain models.
 * toAttachment copies a domain attachment's fields into the UI model and passes its load status
 * through toUiLoadFileStatus, which folds the domain states into fewer UI states and keeps the
 * progress. toUploadFileRecord rebuilds a domain upload record from a stored entry, adding media
 * info and an upload slot only when at least one of their source columns is set. Every function
 * sits in the companion object, so callers need no instance.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.net.Uri
import java.net.URL
import javax.inject.Inject
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry
import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MediaContentInfo
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecordError
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus
import net.evvotec.sipdata.utils.TextUtil

/**
 * Injectable, with one instance shared within the user scope.
 */
@UserScope
class AttachmentsMapper @Inject constructor(
    private val mimeTypeMapper: MimeTypeMapper
) {

    companion object {
        fun toAttachment(messageAttachment: MessageAttachment) = Attachment(
            name = messageAttachment.fileName,
            url = messageAttachment.url,
            mimeType = messageAttachment.mimeType,
            size = messageAttachment.size,
            height = messageAttachment.height,
            width = messageAttachment.width,
            status = toUiLoadFileStatus(messageAttachment.loadFileStatus)
        )

        /**
         * The when is an expression, so it must cover every domain state: a new state will not
         * compile until it is mapped here. Progress is passed on unchanged.
         */
        fun toUiLoadFileStatus(status: LoadFileStatus): UiLoadFileStatus {
            val uiState = when (status.state) {
                LoadFileStatus.State.IDLE -> UiLoadFileStatus.State.IDLE
                // Compressing, compressed and active loads all show as LOADING, so the UI cannot tell a
                // file being prepared from one being transferred.
                LoadFileStatus.State.COMPRESSING,
                LoadFileStatus.State.LOADING,
                LoadFileStatus.State.COMPRESSED -> UiLoadFileStatus.State.LOADING
                LoadFileStatus.State.LOADED -> UiLoadFileStatus.State.LOADED
                LoadFileStatus.State.LOAD_ERROR -> UiLoadFileStatus.State.LOAD_ERROR
            }
            return UiLoadFileStatus(uiState, status.progress)
        }

        fun toUploadFileRecord(uploadFileRecordEntry: UploadFileRecordEntry): UploadFileRecord {
            // Media info is built if width, height or MIME type is stored, and a missing size
            // becomes 0. For example, an entry holding only a MIME type gives width 0 and height
            // 0.
            val mediaContentInfo = if (uploadFileRecordEntry.fileWidth != null || uploadFileRecordEntry.fileHeight != null || uploadFileRecordEntry.mimeType != null) {
                MediaContentInfo(
                    width = uploadFileRecordEntry.fileWidth ?: 0,
                    height = uploadFileRecordEntry.fileHeight ?: 0,
                    mimeType = uploadFileRecordEntry.mimeType
                )
            } else {
                null
            }

            // A slot is built if either URL or the headers are stored. In each header token the
            // key is the text before the first '=' and the value is the text after the last '='.
            // So "a=b=c" gives a→c, and a token with no '=' maps to itself. If a key repeats, the
            // later token wins.
            val slot = if (
                uploadFileRecordEntry.uploadUrl != null || uploadFileRecordEntry.downloadUrl != null || uploadFileRecordEntry.headers != null
            ) {
                // Headers are stored as "key=value" tokens joined by TextUtil.SEMICOLON
                val headersMap: Map<String, String> = uploadFileRecordEntry.headers?.split(
                    TextUtil.SEMICOLON
                )?.associate { token ->
                    token.split(
                        '='
                    ).let { it.first() to it.last() }
                } ?: emptyMap()

                Slot(
                    uploadUrl = URL(uploadFileRecordEntry.uploadUrl ?: ""),
                    downloadUrl = URL(uploadFileRecordEntry.downloadUrl ?: ""),
                    headers = headersMap
                )
            } else {
                null
            }

            // The load state and the error are stored as codes and looked up in stateByCode and
            // errorByCode. The error lookup runs only when an error is stored; otherwise the error
            // is null.
            return UploadFileRecord(
                chatJid = uploadFileRecordEntry.chatJid,
                originalUri = Uri.parse(uploadFileRecordEntry.originalUri),
                localFilePath = uploadFileRecordEntry.localFilePath,
                fileName = uploadFileRecordEntry.fileName,
                fileSize = uploadFileRecordEntry.fileSize,
                mediaContentInfo = mediaContentInfo,
                loadFileStatus = LoadFileStatus(
                    state = LoadFileStatus.State.stateByCode[uploadFileRecordEntry.loadState],
                    progress = uploadFileRecordEntry.loadProgress
                ),
                slot = slot,
                error = uploadFileRecordEntry.error?.let { UploadFileRecordError.errorByCode[it.toInt()] }
            )
        }
    }
}
