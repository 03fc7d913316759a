/*
 * Declares the keep-alive contract: send a keep-alive with a token, read that token, and clear the
 * keep-alive state.
 */
package net.evvotec.sip.domain.repository.teleagent

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.teleagent.CommonResponse

interface ITeleAgentKeepAliveRepository {

    fun sendKeepAlive(keepAliveToken: String): Single<CommonResponse>

    fun getKeepAliveToken(): String

    fun clearKeepAlive()
}
