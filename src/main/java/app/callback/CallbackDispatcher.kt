package app.callback

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateManager
import net.evvotec.sip.data.model.messaging.mapper.ChatWrapper
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import rx.exceptions.Exceptions
import rx.functions.Action1

/**
 * Shared implementation of several callback interfaces.
 * The [kind] discriminator selects which behaviour a method with several cases runs.
 *
 * The app creates kinds 26 (ChatRepository's publish after store, through [accept]) and 23
 * (ChatStateManager's composing state, through [call]). The build had merged in many more callbacks
 * (library ones of media3, Compose, Firebase, Rhino and WebRTC, and app ones of screens and
 * managers) that nothing creates; they are left out with the interfaces only they served.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Action1<Any?>,
    Consumer<Any> {

    override fun accept(o: Any) {
        val messageWasRead = o as Boolean
        val chatRepository = target as IChatRepository
        val message = payload as Message

        // The incoming Boolean is cast but the event is always SIMPLE, whatever its value.
        chatRepository.messagesSubject.onNext(UpdateMessageEvent(message, UpdateMessageEvent.UpdateMessageType.SIMPLE))
    }

    override fun call(o: Any?) {
        val connectionWrapper = payload as ChatWrapper
        // Casts fail fast on arguments of an unexpected type
        o as Long
        target as ChatStateManager

        try {
            val messageWithChatStateExtension = org.jivesoftware.smack.packet.Message()
            // The message sent carries only a composing chat state extension.
            messageWithChatStateExtension.addExtension(ChatStateExtension(ChatState.composing))
            connectionWrapper.send(messageWithChatStateExtension)
        } catch (e: SmackException.NotConnectedException) {
            throw Exceptions.propagate(e)
        } catch (e: InterruptedException) {
            throw Exceptions.propagate(e)
        }
    }
}
