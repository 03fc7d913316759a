package net.evvotec.sip.data.utils.providers

import io.reactivex.rxjava3.core.Flowable

class RefreshableValueProvider<T : Any>(
    removeInitialValue: Boolean,
    pendingRefreshFlow: Flowable<out Any>,
    refreshCallback: () -> T
) {
    /**
     * fromCallable calls refreshCallback on each subscription, so every refresh computes a new value.
     */
    private val valueCallable = Flowable.fromCallable(refreshCallback)
    val initialValueFlowable: Flowable<T> = if (removeInitialValue) Flowable.empty() else valueCallable
    val refreshFlowable: Flowable<T> = pendingRefreshFlow.switchMap { valueCallable }
}
