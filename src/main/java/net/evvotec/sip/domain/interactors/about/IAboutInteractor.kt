/*
 * Contract for the co-branding logo, typed as RxJava's single-to-observable operator.
 */
package net.evvotec.sip.domain.interactors.about

import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable

interface IAboutInteractor {
    fun getCoBrandingLogoUrl(): SingleFlatMapObservable<Boolean, *>
}
