package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

interface IChooserServiceInteractor {

    /**
     * onErrorReturn means failures arrive as a fallback value, not as an error.
     */
    fun getChooserTargets(): SingleOnErrorReturn<*>
}
