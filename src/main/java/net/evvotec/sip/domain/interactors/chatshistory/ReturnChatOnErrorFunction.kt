/*
 * Maps any throwable to the Chat given at construction, usable as an RxJava onErrorReturn
 * fallback.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat

class ReturnChatOnErrorFunction(private val chat: Chat) : Function<Throwable, Chat> {
    override fun apply(throwable: Throwable) = chat
}
