package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

interface GetUserMessagingStateUseCase {
    /**
     * Consecutive equal states are dropped, so subscribers see only changes.
     */
    operator fun invoke(): ObservableDistinctUntilChanged<*>
}
