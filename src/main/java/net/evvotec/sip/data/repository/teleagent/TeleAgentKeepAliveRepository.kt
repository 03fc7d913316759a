/*
 * Sends keep-alive requests for the tele agent session. The token is the stored session id
 * (teleAgentPrefs.popId), while the host comes from the contact center pop id.
 */
package net.evvotec.sip.data.repository.teleagent

import net.evvotec.sip.data.datasource.rest.apis.api.TeleAgentApi
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository

class TeleAgentKeepAliveRepository(
    private val teleAgentApi: TeleAgentApi,
    private val teleAgentPrefs: ITeleAgentPrefs,
    private val contactCenterPrefs: IContactCenterPrefs,
) : ITeleAgentKeepAliveRepository {

    override fun getKeepAliveToken(): String =
        teleAgentPrefs.popId

    /**
     * The contact center pop id fills the %s in the host name; the session id goes in the request
     * separately.
     */
    override fun sendKeepAlive(sessionId: String) = teleAgentApi.keepAlive(
        String.format(
            "https://pop%s-api.agentdesk.example/cca.ws/default.asmx/KeepAlive",
            contactCenterPrefs.getTeleAgentPopId()
        ),
        sessionId
    )

    /**
     * Clearing the token leaves the contact center pop id untouched.
     */
    override fun clearKeepAlive() = teleAgentPrefs.clearPopId()
}
