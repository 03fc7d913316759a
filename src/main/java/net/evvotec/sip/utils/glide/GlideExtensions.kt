/*
 * Holds the attachment, reply and preview extensions in mutable shared fields, each starting as a
 * DUMMY that returns the builder unchanged until it is replaced.
 */
package net.evvotec.sip.utils.glide

import com.bumptech.glide.annotation.GlideExtension

@GlideExtension
class GlideExtensions {

    companion object {
        var attachmentExtension: IAttachmentExtension = IAttachmentExtension.DUMMY
        var replyAttachmentExtension: IReplyAttachmentExtension = IReplyAttachmentExtension.DUMMY
        var filePreviewExtension: IFilePreviewExtension = IFilePreviewExtension.DUMMY
    }

}
