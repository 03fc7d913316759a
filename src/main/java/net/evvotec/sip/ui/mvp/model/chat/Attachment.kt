/*
 * Holds one chat attachment's file metadata and its mutable load status. Equality compares hash
 * codes built from every field, with the status reduced to its state ordinal.
 */
package net.evvotec.sip.ui.mvp.model.chat

class Attachment(
    val name: String,
    val url: String,
    val mimeType: String?,
    val size: Long,
    val width: Int,
    val height: Int,
    var status: UiLoadFileStatus,
) {
    /**
     * A MIME type such as "image/png" counts as an image, while a null type does not.
     */
    val isImage: Boolean
        get() = mimeType?.contains("image") == true

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other?.javaClass == Attachment::class.java &&
                other is Attachment && hashCode() == other.hashCode()
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        // Only status.state's ordinal enters the hash, so status changes that keep the same state
        // leave hash and equality unchanged.
        result = 31 * result + status.state.ordinal
        return result
    }

    override fun toString(): String {
        return "Attachment(name=$name, url=$url, mimeType=$mimeType, size=$size, width=$width, height=$height, status=$status)"
    }
}
