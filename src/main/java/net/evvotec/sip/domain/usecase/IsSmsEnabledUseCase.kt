/*
 * Streams whether SMS is enabled, as an Observable of Boolean obtained through invoke.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable

interface IsSmsEnabledUseCase {
    operator fun invoke(): Observable<Boolean>
}
