/*
 * Serves status-message editing: it saves the presence note, turns typed text into field states
 * with ChangedTextTransformer, watches XMPP authentication changes and reports the user's current
 * presence. Each call forwards to a repository or use case, and the class keeps no state of its
 * own besides the logger.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.EditTextFieldState
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.utils.text.ChangedTextTransformer
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class EditStatusMessageInteractor(
    val messagingRepository: IMessagingRepository,
    private val presenceRepository: IPresenceRepository,
    private val observeXmppAuthenticationChanges: ObserveXmppAuthenticationChangesUseCase
) : IEditStatusMessageInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Presence.StatusMessage)
    override fun updateUserPresenceNote(note: String): Single<Boolean> = messagingRepository.updateUserPresenceNote(note)
        .doOnSubscribe {
            // Runs on every subscription, before the repository call, so each retry or
            // resubscription logs the note again.
            logger.d(logger.formatMessage("note:$note"), null)
        }

    override fun editMessageStream(
        source: Observable<CharSequence>,
        initialText: String,
        maxLength: Int,
    ): Observable<EditTextFieldState> {
        return source.compose(
            ChangedTextTransformer(initialText, maxLength)
        )
    }

    override fun observeAuthenticationChanges() =
        observeXmppAuthenticationChanges.observeXmppAuthenticationChanges(false)

    /**
     * The connection is checked lazily at subscription time, not when this method is called. It
     * emits a single presence: the repository's current one when connected. Otherwise, or if that
     * value is null, it emits OFFLINE with null as its second value.
     */
    override fun getUserPresence(): Observable<Presence> =
        Observable.fromCallable {
            messagingRepository.isConnected()
        }.flatMap(
            {isOnline ->
            Observable.just(
                (if (isOnline) presenceRepository.currentPresence else null)
                    ?: Presence.of(Presence.Status.OFFLINE, null)
            )
        }, Int.MAX_VALUE)
}
