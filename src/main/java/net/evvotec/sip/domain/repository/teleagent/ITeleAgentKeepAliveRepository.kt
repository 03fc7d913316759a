package net.evvotec.sip.domain.repository.teleagent

import io.reactivex.rxjava3.core.Single

interface ITeleAgentKeepAliveRepository {

    /**
     * The emitted value is star-projected, so callers can react only to success or failure.
     */
    fun sendKeepAlive(keepAliveToken: String): Single<*>

    fun getKeepAliveToken(): String

    fun clearKeepAlive()
}
