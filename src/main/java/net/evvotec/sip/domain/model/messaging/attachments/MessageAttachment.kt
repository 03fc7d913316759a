package net.evvotec.sip.domain.model.messaging.attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file attached to a chat message. [url] is the download (slot) URL, which also keys the file in
 * local storage; width and height are -1 when unknown. Parcelled inside [Message]s.
 */
@Parcelize
class MessageAttachment(
    @JvmField val fileName: String,
    @JvmField val mimeType: String?,
    @JvmField val size: Long,
    @JvmField val url: String,
    @JvmField var loadFileStatus: LoadFileStatus,
    @JvmField val width: Int,
    @JvmField val height: Int
) : Parcelable {
    /** Local files are stored under the attachment's URL. */
    val fileId: String
        get() = url

    /** A copy with its own [LoadFileStatus], so progress updates don't reach the original. */
    fun deepCopy(): MessageAttachment = MessageAttachment(
        fileName, mimeType, size, url,
        LoadFileStatus(loadFileStatus.state, loadFileStatus.progress),
        width, height
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageAttachment) return false
        return fileName == other.fileName && mimeType == other.mimeType && size == other.size &&
            url == other.url && loadFileStatus == other.loadFileStatus &&
            width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + loadFileStatus.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String =
        "MessageAttachment(fileName=$fileName, mimeType=$mimeType, size=$size, url=$url, " +
            "loadFileStatus=$loadFileStatus, width=$width, height=$height)"
}
