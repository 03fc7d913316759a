package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Sends the DISPLAYED marker of the message to the chat when the status update is subscribed.
 * isGroupChat picks the group or the one-to-one gateway.
 */
class DisplayedStatusConsumer(
    private val interactor: ChatInteractor,
    private val isGroupChat: Boolean,
    private val messageId: String,
    private val chatJid: String,
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        interactor.messagingRepository.sendDisplayedStatus(chatJid, messageId, isGroupChat)
    }
}
