/*
 * Describes the message being replied to; only attachment can be reassigned after construction.
 */
package net.evvotec.sip.ui.mvp.model.chat

data class ReplyItem(
    val targetId: String,
    val targetUid: String,
    val from: UiChatContact?,
    val subType: ChatMessageSubType,
    val text: String,
    var attachment: Attachment?,
)
