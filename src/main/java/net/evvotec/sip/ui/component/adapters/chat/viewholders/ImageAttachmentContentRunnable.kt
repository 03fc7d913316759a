package net.evvotec.sip.ui.component.adapters.chat.viewholders

/**
 * Posted by the attachment holder's bind to run after the row's layout pass: marks the row of the
 * message that the chat's search points at (the adapter passes item id == searchQuery).
 */
class ImageAttachmentContentRunnable(
    private val holder: BaseChatAttachmentViewHolder,
    private val isSearchResult: Boolean
) : Runnable {
    override fun run() {
        holder.itemView.isActivated = isSearchResult
    }
}
