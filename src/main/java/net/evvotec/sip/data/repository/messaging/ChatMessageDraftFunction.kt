package net.evvotec.sip.data.repository.messaging

import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry
import rx.Observable
import rx.Single
import rx.functions.Func1
import rx.internal.operators.OnSubscribeFlatMapSingle

/**
 * Draft repository callback; [kind] selects the behaviour:
 * 1 maps a list of entries one by one, any other value maps a single entry.
 */
class ChatMessageDraftFunction(
    val repository: ChatMessageDraftRepository,
    val chatId: String,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 maps the same way as any kind other than 1. The argument must be a
            // ChatMessageDraftEntry.
            0 -> repository.mapEntryToDraft(p1 as ChatMessageDraftEntry, chatId)
            1 -> {
                val entries = Observable.from(p1 as List<*>)
                // Each list entry goes through a kind-2 instance, which falls to the single-entry
                // branch.
                @Suppress("UNCHECKED_CAST")
                val mapper = MessagingCallbacks(ChatMessageDraftFunction(repository, chatId, 2), 6) as Func1<Any?, Single<Any?>>
                Observable.unsafeCreate(OnSubscribeFlatMapSingle<Any?, Any?>(entries, mapper, false, Int.MAX_VALUE)).toList().toSingle()
            }
            else -> repository.mapEntryToDraft(p1 as ChatMessageDraftEntry, chatId)
        }
    }
}
