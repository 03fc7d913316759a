package net.evvotec.sip.domain.model.messaging.attachments

/**
 * Size and type of a picked or uploaded file's content; a missing dimension is 0.
 */
data class MediaContentInfo(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val mimeType: String?
) {
    /** The MIME type, under the name the upload records use. */
    val contentType: String?
        get() = mimeType
}
