package net.evvotec.sip.domain.repository.administration

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

interface IAppAdministrationRepository {
    fun observeAppAdministration(): FlowableMap<*, *>
    /**
     * Failures end as a fallback success value rather than an error signal.
     */
    fun requestAdministration(fingerPrint: String): SingleOnErrorReturn<*>
}
