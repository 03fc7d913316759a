/*
 * Streams authentication changes and the user's presence, updates the presence note, and turns
 * typed text, an initial text and a maximum length into edit-field states.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.EditTextFieldState
import net.evvotec.sip.domain.model.messaging.Presence

interface IEditStatusMessageInteractor {
    fun observeAuthenticationChanges(): Observable<Boolean>

    fun updateUserPresenceNote(note: String): Single<Boolean>

    fun getUserPresence(): Observable<Presence>

    fun editMessageStream(
        source: Observable<CharSequence>,
        initialText: String,
        maxLength: Int
    ): Observable<EditTextFieldState>
}
