package net.evvotec.sip.ui.component.adapters.chat

import net.evvotec.sip.ui.mvp.model.chat.ReplyItem

/**
 * Callbacks for chat message actions. Most pass the message uid; reply passes the reply item.
 */
interface IMessageClickListener {
    fun onMessageDoubleClick(uid: String)
    fun onCallClick(uid: String)
    fun onFailedMessageClick(uid: String)
    fun onRetryClick(uid: String)
    fun onIncomingMessageLongClick(uid: String)
    fun onAvatarClick(uid: String)
    fun onReplyClick(reply: ReplyItem)
    fun onDeleteClick(uid: String)
    fun onMessageLongClick(uid: String)
}
