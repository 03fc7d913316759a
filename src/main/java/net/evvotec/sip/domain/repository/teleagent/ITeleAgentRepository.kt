package net.evvotec.sip.domain.repository.teleagent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

interface ITeleAgentRepository {

    fun isTeleAgentEnabled(): Boolean

    fun fetchTeleAgents(): Single<*>

    fun fetchTeleAgentStatus(): Single<*>

    fun clearTeleAgentCache()

    /**
     * Returning SingleDoOnSuccess ties implementations to ending their chain with doOnSuccess; any
     * other final operator breaks this signature.
     */
    fun saveTeleAgent(
        agentNumber: String,
        agentName: String,
        serverMethod: String,
        domain: String,
    ): SingleDoOnSuccess<*>

    fun requestTeleAgentConfig(): Single<*>
}
