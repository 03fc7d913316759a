/*
 * Observer that turns a stream of chat interaction holders into typing-state callbacks, tracking
 * per chat which senders are currently typing. Map updates and the callbacks they cause run under
 * one lock on the map, so concurrent events cannot interleave. The listener is held weakly: once
 * it is collected, callbacks are skipped but the map is still maintained. Completion and error
 * each send a single reset callback with null chat and contacts and leave the map as it is.
 */
package net.evvotec.sip.ui.mvp.presenters.subscribers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.domain.model.messaging.ChatInteraction.Status
import net.evvotec.sip.domain.model.messaging.ChatInteraction.Unavailable
import net.evvotec.sip.domain.model.messaging.ChatInteraction.Value
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiChatInteractionHolder
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.lang.ref.WeakReference

class ChatInteractionsSubscriber(listener: ChatTypingListener) : Observer<UiChatInteractionHolder> {

    private val listenerRef = WeakReference(listener)
    /**
     * Chat jid to a map of sender jid to contact; inner maps left empty by removals stay in place
     * until an Unavailable event clears everything.
     */
    private val typingContactsByChat = mutableMapOf<String, MutableMap<String, UiChatContact>>()

    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging,
    )

    override fun onSubscribe(d: Disposable) {
        // The listener receives the subscription handle, so disposing the stream is its job.
        listenerRef.get()?.onInteractionsSubscribed(d)
    }

    override fun onComplete() {
        listenerRef.get()?.updateTypingState(false, null, null)
    }

    override fun onError(throwable: Throwable) {
        logger.logThrowable(throwable, null)
        listenerRef.get()?.updateTypingState(false, null, null)
    }

    override fun onNext(holder: UiChatInteractionHolder) {
        when (val interaction = holder.chatInteraction) {
            is Value -> {
                val uiContact = holder.uiChatContact
                synchronized(typingContactsByChat) {
                    // A chat seen for the first time gets a fresh inner map, which is stored back
                    // at the end of the block.
                    val typingContacts = typingContactsByChat[interaction.chatJid] ?: mutableMapOf()
                    // Any status other than TYPING removes the sender; for example with A and B
                    // typing in one chat, B sending another status leaves only A, and the callback
                    // gets a list holding A.
                    when (interaction.status) {
                        Status.TYPING -> {
                            // A TYPING event without a contact leaves the map unchanged but still
                            // produces a callback.
                            if (uiContact != null) {
                                typingContacts[interaction.senderJid] = uiContact
                            }
                        }
                        else -> typingContacts.remove(interaction.senderJid)
                    }
                    typingContactsByChat[interaction.chatJid] = typingContacts
                    // The callback runs while the lock is held, so the listener must not block on
                    // this subscriber.
                    listenerRef.get()?.updateTypingState(
                        interaction.status != Status.TYPING,
                        interaction.chatJid,
                        typingContacts.values.toList()
                    )
                }
            }
            is Unavailable -> {
                // notify every tracked chat, then forget all of them
                synchronized(typingContactsByChat) {
                    // Each tracked chat gets a callback with true and null contacts.
                    typingContactsByChat.keys.forEach { id ->
                        listenerRef.get()?.updateTypingState(true, id, null)
                    }
                    typingContactsByChat.clear()
                }
            }
        }
    }
}
