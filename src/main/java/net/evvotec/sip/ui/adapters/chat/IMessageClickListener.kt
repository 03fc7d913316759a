package net.evvotec.sip.ui.adapters.chat

import net.evvotec.sip.ui.mvp.model.chat.ReplyItem

/**
 * Most callbacks take a message id. Replies pass the whole item.
 */
interface IMessageClickListener {

    fun onMessageDelete(messageId: String)
    fun onReactionsClick(messageId: String)
    fun onMessageForward(messageId: String)
    fun onMessageEdit(messageId: String)
    fun onReplyClick(item: ReplyItem)
    fun onMessageResend(messageId: String)
    fun onMessageLongClick(messageId: String)
    fun onMessageDoubleClick(messageId: String)
    fun onFailedMessageClick(messageId: String)
}
