package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe

interface IEditStatusMessageInteractor {
    fun observeEditState(): Observable<*>

    fun loadEditableMessage(messageId: String): SingleDoOnSubscribe<*>

    fun observeEditResult(): Observable<*>

    /**
     * throttleWindowMillis is in milliseconds.
     */
    fun editMessageStream(
        editRequests: Observable<*>,
        chatId: String,
        throttleWindowMillis: Int
    ): Observable<*>
}
