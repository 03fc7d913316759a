package net.evvotec.sip.domain.model.messaging.attachments

import android.net.Uri

/**
 * One file picked for sending in a chat, from picking through compression and upload. The record
 * is identified by its [originalUri]; [slot] is set once the server grants an upload slot, and the
 * file's download URL is then the slot's.
 */
class UploadFileRecord(
    @JvmField val chatJid: String,
    @JvmField val originalUri: Uri,
    @JvmField var localFilePath: String? = null,
    @JvmField val fileName: String,
    @JvmField var fileSize: Long,
    @JvmField val mediaContentInfo: MediaContentInfo? = null,
    @JvmField var loadFileStatus: LoadFileStatus = LoadFileStatus(),
    @JvmField var slot: Slot? = null,
    @JvmField var error: UploadFileRecordError? = null,
    @JvmField var isMms: Boolean = false
) {
    /** Set by the sender when the record joins a message. */
    @JvmField
    var uploadFlag: Boolean? = null

    /** The message attachment built for this record once it joins a message. */
    @JvmField
    var attachment: MessageAttachment? = null

    val uri: Uri
        get() = originalUri

    val size: Long
        get() = fileSize

    val mimeType: String?
        get() = mediaContentInfo?.mimeType

    var localPath: String?
        get() = localFilePath
        set(value) {
            localFilePath = value
        }

    val filePath: String?
        get() = localFilePath

    /** Uploads are registered and cancelled under the record's URI. */
    val uploadId: String
        get() = originalUri.toString()

    val id: String
        get() = uploadId

    /** Null until a slot is granted. */
    val uploadedUrl: String?
        get() = slot?.downloadUrl?.toString()

    /** A copy with its own [LoadFileStatus], so progress updates don't reach the original. */
    fun deepCopy(): UploadFileRecord = UploadFileRecord(
        chatJid, originalUri, localFilePath, fileName, fileSize, mediaContentInfo,
        LoadFileStatus(loadFileStatus.state, loadFileStatus.progress), slot, error, isMms
    ).also { it.uploadFlag = uploadFlag }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileRecord) return false
        return chatJid == other.chatJid && originalUri == other.originalUri &&
            localFilePath == other.localFilePath && fileName == other.fileName &&
            fileSize == other.fileSize && mediaContentInfo == other.mediaContentInfo &&
            loadFileStatus == other.loadFileStatus && slot == other.slot &&
            error == other.error && isMms == other.isMms
    }

    override fun hashCode(): Int {
        var result = chatJid.hashCode()
        result = 31 * result + originalUri.hashCode()
        result = 31 * result + (localFilePath?.hashCode() ?: 0)
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (mediaContentInfo?.hashCode() ?: 0)
        result = 31 * result + loadFileStatus.hashCode()
        result = 31 * result + (slot?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + isMms.hashCode()
        return result
    }

    override fun toString(): String =
        "UploadFileRecord(chatJid=$chatJid, originalUri=$originalUri, localFilePath=$localFilePath, " +
            "fileName=$fileName, fileSize=$fileSize, mediaContentInfo=$mediaContentInfo, " +
            "loadFileStatus=$loadFileStatus, slot=$slot, error=$error, isMms=$isMms)"
}
