/*
 * Defines the callbacks for acting on a chat attachment (open, download, cancel, retry) and,
 * through IMessageClickListener, on the message itself.
 */
package net.evvotec.sip.ui.adapters.chat

import net.evvotec.sip.ui.mvp.model.chat.Attachment

interface AttachmentActionsListener : IMessageClickListener {
    fun onAttachmentClick(attachment: Attachment)
    fun onAttachmentDownload(attachment: Attachment)
    fun onAttachmentCancel(attachment: Attachment)
    fun onAttachmentRetry(attachment: Attachment)
}
