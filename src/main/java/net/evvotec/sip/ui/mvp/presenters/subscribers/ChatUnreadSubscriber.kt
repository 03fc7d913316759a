package net.evvotec.sip.ui.mvp.presenters.subscribers

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ChatUnreadSubscriber(listener: ChatUnreadListener) : Observer<Any> {
    private val listenerRef = WeakReference(listener)
    private val logger: ILogger =
        LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Chat.Messaging)

    override fun onComplete() = Unit

    override fun onSubscribe(d: Disposable) {
        listenerRef.get()?.onSubscribed(d)
    }

    override fun onNext(t: Any) {
        val update = t as UnreadCounterUpdate
        listenerRef.get()?.onUnreadCounterUpdated(update.chatJid, update.count)
    }

    override fun onError(e: Throwable) {
        logger.error(e, null)
    }
}
