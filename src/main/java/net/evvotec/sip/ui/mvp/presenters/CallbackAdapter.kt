/*
 * Routes RxJava callbacks to a target object, using an integer case id to pick both the type the
 * target is cast to and the call made on it. CallbackAdapter acts as an RxJava 1 one-argument and
 * two-argument function and as an RxJava 3 consumer. CallbackAction acts as an RxJava 1 action.
 * Because the cast happens only when a callback fires, a case id paired with the wrong target type
 * fails then with a ClassCastException.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus
import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2

class CallbackAdapter(private val target: Any, private val caseId: Int) :
    Func1<Any, Any>, Consumer<Any>, Func2<Any, Any, Any> {
    /**
     * Ids 0, 1, 2 and 4 go to CompanySmsRecentFunction, 6 to ChannelParticipantLambda and 3 to
     * PresenterLambdaAdapter. Every other id, including 5, falls through to
     * CropPhotoActionFunction.
     */
    override fun call(p1: Any?): Any? = when (caseId) {
        0, 1, 2 -> (target as CompanySmsRecentFunction).invoke(p1)
        4 -> (target as CompanySmsRecentFunction).invoke(p1)
        6 -> (target as ChannelParticipantLambda).invoke(p1)
        3 -> (target as PresenterLambdaAdapter).invoke(p1)
        else -> (target as CropPhotoActionFunction).invoke(p1)
    }

    /**
     * The case id is ignored here. The target is always treated as a presence view holder, and the
     * value must be a UiPresenceStatus.
     */
    override fun accept(t: Any) {
        (target as IPresenceViewHolder).updatePresence(t as UiPresenceStatus)
    }

    /**
     * Both branches cast the first argument to a list of chat/flag pairs and the second to a
     * nullable search string before invoking the mapping lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(p1: Any?, p2: Any?): Any? = when (caseId) {
        14 -> (target as SearchChatsMappingLambda).invoke(p1 as List<Pair<ChatWithContact, Boolean>>, p2 as String?)
        else -> (target as SearchChatsMappingLambda).invoke(p1 as List<Pair<ChatWithContact, Boolean>>, p2 as String?)
    }
}

/** Action callbacks dispatched by case id. */
class CallbackAction(private val target: Any, private val caseId: Int) : Action1<Any> {
    override fun call(p1: Any?) {
        when (caseId) {
            7, 9, 10 -> (target as CropPhotoActionFunction).invoke(p1)
            11 -> (target as PresenterLambdaAdapter).invoke(p1)
            5 -> (target as CompanySmsRecentFunction).invoke(p1)
            else -> {
                (target as IpsConnectionPresenter).run {
                    // The fallback expects the value to be a Throwable. It is logged first, then
                    // the status is set, so that updateTitle reads DISCONNECTED.
                    logger.logThrowable(p1 as Throwable, null)
                    connectionStatus = UiConnectionStatus.DISCONNECTED
                    updateTitle()
                }
            }
        }
    }
}
