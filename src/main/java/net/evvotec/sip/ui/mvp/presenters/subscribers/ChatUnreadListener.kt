package net.evvotec.sip.ui.mvp.presenters.subscribers

import io.reactivex.disposables.Disposable

interface ChatUnreadListener {
    fun onSubscribed(disposable: Disposable)
    fun onUnreadCounterUpdated(chatId: String?, unreadCount: Int)
}
