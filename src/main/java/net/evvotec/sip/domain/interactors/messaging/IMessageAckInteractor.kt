package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.Completable

interface IMessageAckInteractor {
    /**
     * isGroupChat decides the type of the read report sent for the message.
     */
    fun ackMessage(stanzaId: String, chatJid: String, isGroupChat: Boolean): Completable
}
