/*
 * Sends one reply message, signalling only completion or error.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.messaging.ReplyMessage

interface IFastReplyInteractor {
    fun sendFastReply(message: ReplyMessage): Completable
}
