/*
 * Declares the tele-agent data contract: an enabled flag, lazy RxJava Single fetches of agents,
 * status and config, a cache clear, and saving one agent by number, name, server method and
 * domain.
 */
package net.evvotec.sip.domain.repository.teleagent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import net.evvotec.sip.data.model.teleagent.CommonResponse
import net.evvotec.sip.data.model.teleagent.OpenSessionResponse
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityResponse

interface ITeleAgentRepository {

    fun isTeleAgentEnabled(): Boolean

    fun fetchTeleAgents(): Single<CommonResponse>

    fun fetchTeleAgentStatus(): Single<StatusAvailabilityResponse>

    fun clearTeleAgentCache()

    /**
     * The return type is declared as SingleDoOnSuccess, a subclass of Single, so callers can
     * subscribe to it or compose it like any other Single.
     */
    fun saveTeleAgent(
        agentNumber: String,
        agentName: String,
        serverMethod: String,
        domain: String,
    ): SingleDoOnSuccess<OpenSessionResponse>

    fun requestTeleAgentConfig(): Single<CommonResponse>
}
