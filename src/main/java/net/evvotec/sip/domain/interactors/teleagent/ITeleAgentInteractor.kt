package net.evvotec.sip.domain.interactors.teleagent

import io.reactivex.rxjava3.internal.operators.flowable.FlowableRetryWhen
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

import net.evvotec.sip.data.model.teleagent.CommonResponse

interface ITeleAgentInteractor {
    fun isLoggedIn(): Boolean
    fun closeSession(): SingleDoOnSuccess<CommonResponse>

    /**
     * Returns the status and availability of the agent. If flowable fails or completes, the whole call will be repeated.
     */
    fun getCurrentInCallStatusAndAvailability(): FlowableRetryWhen<*>
    fun openSession()
    fun startKeepAlive()
    /**
     * Emits the feature flag as received; side effects run only when the flag is off.
     */
    fun logoutSessionIfNeeded(): SingleDoOnSuccess<Boolean>
    /**
     * Maps the emitted String into the single that saves the teleagent session.
     */
    fun openSessionForIMUser(): SingleFlatMap<String, *>
}
