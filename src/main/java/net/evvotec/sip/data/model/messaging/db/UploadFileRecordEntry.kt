/*
 * Holds the state of one file upload for a chat: the source URI and local path, file name, size,
 * type and dimensions, the upload and download URLs, headers, error code, load state, progress and
 * an optional record id. equals and hashCode cover all fifteen fields, so two snapshots of the
 * same upload are unequal as soon as any value moves.
 */
package net.evvotec.sip.data.model.messaging.db

class UploadFileRecordEntry(
    val chatJid: String,
    val originalUri: String,
    val localFilePath: String?,
    val fileName: String,
    val fileSize: Long,
    val mimeType: String?,
    val fileWidth: Int?,
    val fileHeight: Int?,
    val downloadUrl: String?,
    val uploadUrl: String?,
    val headers: String?,
    val error: Int?,
    val loadState: Int,
    val loadProgress: Int,
    val recordId: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileRecordEntry) return false

        // Every field is compared, including loadProgress, so a record at progress 40 and the same
        // record at 41 are unequal.
        if (chatJid != other.chatJid) return false
        if (originalUri != other.originalUri) return false
        if (localFilePath != other.localFilePath) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (mimeType != other.mimeType) return false
        if (fileWidth != other.fileWidth) return false
        if (fileHeight != other.fileHeight) return false
        if (downloadUrl != other.downloadUrl) return false
        if (uploadUrl != other.uploadUrl) return false
        if (headers != other.headers) return false
        if (error != other.error) return false
        if (loadState != other.loadState) return false
        if (loadProgress != other.loadProgress) return false
        if (recordId != other.recordId) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields add 0 when null. The Int fields loadState and loadProgress are added
        // directly, while the Long fileSize goes through hashCode.
        var result = chatJid.hashCode()
        result = 31 * result + originalUri.hashCode()
        result = 31 * result + (localFilePath?.hashCode() ?: 0)
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (fileWidth?.hashCode() ?: 0)
        result = 31 * result + (fileHeight?.hashCode() ?: 0)
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + (uploadUrl?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + loadState
        result = 31 * result + loadProgress
        result = 31 * result + (recordId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints recordId under the label id.
        return "UploadFileRecordEntry(chatJid=$chatJid, originalUri=$originalUri, " +
            "localFilePath=$localFilePath, fileName=$fileName, fileSize=$fileSize, " +
            "mimeType=$mimeType, fileWidth=$fileWidth, fileHeight=$fileHeight, " +
            "downloadUrl=$downloadUrl, uploadUrl=$uploadUrl, headers=$headers, " +
            "error=$error, loadState=$loadState, loadProgress=$loadProgress, id=$recordId)"
    }
}
