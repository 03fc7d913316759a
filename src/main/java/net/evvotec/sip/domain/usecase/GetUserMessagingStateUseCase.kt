/*
 * Exposes the user's messaging state through invoke as an Observable stream of UserMessagingState
 * values.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.messaging.UserMessagingState

interface GetUserMessagingStateUseCase {
    operator fun invoke(): Observable<UserMessagingState>
}
