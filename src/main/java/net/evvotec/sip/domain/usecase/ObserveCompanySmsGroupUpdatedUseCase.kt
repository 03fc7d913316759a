/*
 * Streams company SMS group updates using rx.Observable with a star-projected element type,
 * obtained through invoke.
 */
package net.evvotec.sip.domain.usecase

import rx.Observable

interface ObserveCompanySmsGroupUpdatedUseCase {
    operator fun invoke(): Observable<*>
}
