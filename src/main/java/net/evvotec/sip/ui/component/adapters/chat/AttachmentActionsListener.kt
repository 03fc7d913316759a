/*
 * Declares the callbacks for opening, downloading, cancelling and retrying a chat attachment, on
 * top of the message click callbacks it extends.
 */
package net.evvotec.sip.ui.component.adapters.chat

import net.evvotec.sip.ui.mvp.model.chat.Attachment

interface AttachmentActionsListener : IMessageClickListener {
    fun onAttachmentOpen(attachment: Attachment)
    fun onAttachmentDownload(attachment: Attachment)
    fun onAttachmentCancel(attachment: Attachment)
    fun onAttachmentRetry(attachment: Attachment)
}
