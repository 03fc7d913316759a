package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.Completable

interface IMessageAckInteractor {
    /**
     * isIncoming decides whether the message is also marked read before acknowledgement.
     */
    fun ackMessage(jid: String, messageId: String, isIncoming: Boolean): Completable
}
