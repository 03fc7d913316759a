package net.evvotec.sip.data.utils.providers

import io.reactivex.rxjava3.core.Flowable

class RefreshableValueProvider<T>(
    isCancelable: Boolean,
    refreshTrigger: Flowable<Unit>,
    valueFactory: () -> T
) {
    /**
     * fromCallable calls valueFactory on each subscription, so every refresh computes a new value.
     */
    private val valueCallable = Flowable.fromCallable(valueFactory)
    val refreshFlow: Flowable<T> = refreshTrigger.f { valueCallable }
}
