/*
 * Callback contract through which a chat interaction subscriber hands over its subscription and
 * reports typing changes.
 */
package net.evvotec.sip.ui.mvp.presenters.subscribers

import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact

interface ChatTypingListener {

    fun onInteractionsSubscribed(disposable: Disposable)

    fun updateTypingState(
        isTyping: Boolean,
        chatId: String?,
        contacts: Collection<UiChatContact>?,
    )
}
