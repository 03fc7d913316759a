/*
 * Turns the user's messaging state stream into a stream of whether SMS messaging is enabled.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase

@UserScope
class IsSmsEnabledUseCaseImpl(
    private val getUserMessagingStateUseCase: GetUserMessagingStateUseCase
) : IsSmsEnabledUseCase {

    /**
     * distinctUntilChanged drops repeats, so subscribers only see changes: the states true, true,
     * false come out as true, false.
     */
    override fun invoke(): Observable<Boolean> = getUserMessagingStateUseCase.invoke()
        .map { messagingState -> messagingState.isSmsMessagingEnabled }
        .distinctUntilChanged()
}
