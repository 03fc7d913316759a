/*
 * An RxJava flatMap step that, given the reloaded chat, clears its mentions in the repository when
 * a mention time is still recorded and otherwise completes at once.
 */
package flatmaps

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.domain.model.messaging.Chat

/**
 * Takes the reloaded [chat] and clears its mention marker when one is still set.
 */
class ChatCompletableFunction(
    val kind: Int,
    val chatRepository: ChatRepository,
    val chat: Chat
) : Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource {
        // Throws ClassCastException for anything but a Chat; the mentions are cleared by the
        // constructor chat's jid, not the loaded one's.
        val loadedChat = value as Chat
        return if (loadedChat.mentionTime > 0) {
            chatRepository.clearMentions(chat.jid)
        } else {
            Completable.complete()
        }
    }
}
