package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.EditTextFieldState
import net.evvotec.sip.domain.model.messaging.Presence

interface IEditStatusMessageInteractor {
    fun observeEditState(): Observable<Boolean>

    fun loadEditableMessage(messageId: String): Single<Boolean>

    fun observeEditResult(): Observable<Presence>

    /**
     * throttleWindowMillis is in milliseconds.
     */
    fun editMessageStream(
        editRequests: Observable<CharSequence>,
        chatId: String,
        throttleWindowMillis: Int
    ): Observable<EditTextFieldState>
}
