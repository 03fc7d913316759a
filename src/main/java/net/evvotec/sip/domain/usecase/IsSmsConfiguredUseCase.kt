/*
 * Streams whether SMS is configured, as an Observable of Boolean obtained through invoke.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable

interface IsSmsConfiguredUseCase {
    operator fun invoke(): Observable<Boolean>
}
