package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleDefer

interface RequestAndSaveCompanySmsGroupsUseCase {
    /**
     * Deferred: no request happens until subscribed, and each subscription starts a fresh one.
     */
    operator fun invoke(): SingleDefer<*>
}
