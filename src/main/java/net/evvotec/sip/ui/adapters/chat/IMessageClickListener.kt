package net.evvotec.sip.ui.adapters.chat

import net.evvotec.sip.ui.mvp.model.chat.ReplyItem

/**
 * Most callbacks take a message id. Replies pass the whole item, and mentions and links pass their
 * own value.
 */
interface IMessageClickListener {

    fun onMessageDelete(messageId: String)
    fun onMessageCopy(messageId: String)
    fun onMessageForward(messageId: String)
    fun onMessageEdit(messageId: String)
    fun onReplyClick(item: ReplyItem)
    fun onMessageResend(messageId: String)
    fun onMessageReact(messageId: String)
    fun onMentionClick(mentionId: String)
    fun onLinkClick(link: String)
}
