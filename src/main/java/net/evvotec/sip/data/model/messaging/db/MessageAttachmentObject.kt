/*
 * Describes one file attached to a message: slot URL, file name, optional MIME type, size, width,
 * height and an optional local path. Equality, hashing and toString each cover all seven fields,
 * so the same slotUrl with a different localPath is a different object.
 */
package net.evvotec.sip.data.model.messaging.db

class MessageAttachmentObject(
    val slotUrl: String,
    val fileName: String,
    val mimeType: String?,
    val size: Long,
    val width: Int,
    val height: Int,
    val localPath: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageAttachmentObject) return false
        val that = other
        if (slotUrl != that.slotUrl) return false
        if (fileName != that.fileName) return false
        if (mimeType != that.mimeType) return false
        if (size != that.size) return false
        if (width != that.width) return false
        if (height != that.height) return false
        return if (localPath != that.localPath) false else true
    }

    /**
     * The nullable mimeType and localPath go through Kotlin's nullable hashCode and add 0 when
     * null, while width and height are added as raw Ints without a hash call.
     */
    override fun hashCode(): Int {
        var result = slotUrl.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + localPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageAttachmentObject(" +
              "slotUrl=" + slotUrl +
              ", fileName=" + fileName +
              ", mimeType=" + mimeType +
              ", size=" + size +
              ", width=" + width +
              ", height=" + height +
              ", localPath=" + localPath +
              ")"
    }
}
