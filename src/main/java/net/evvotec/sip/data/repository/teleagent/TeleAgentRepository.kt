/*
 * Manages a tele agent session against the contact center host. saveTeleAgent opens a session and
 * stores its id in teleAgentPrefs.popId; an empty value means no session. The status and close
 * calls read that id, and each returns a SESSION_ID_EMPTY result without a request when it is
 * empty. getUrl builds every endpoint from the contact center pop id.
 */
package net.evvotec.sip.data.repository.teleagent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import net.evvotec.sip.data.datasource.rest.apis.api.TeleAgentApi
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs
import net.evvotec.sip.data.model.teleagent.Code
import net.evvotec.sip.data.model.teleagent.CommonResponse
import net.evvotec.sip.data.model.teleagent.OpenSessionResponse
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityResponse
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository

class TeleAgentRepository(
    private val teleAgentApi: TeleAgentApi,
    private val teleAgentPrefs: ITeleAgentPrefs,
    private val contactCenterPrefs: IContactCenterPrefs,
) : ITeleAgentRepository {

    /**
     * True exactly when a session id is stored.
     */
    override fun isTeleAgentEnabled(): Boolean = teleAgentPrefs.popId.isNotEmpty()

    /**
     * Sends CloseSession for the stored session and clears it only after the request succeeds, so
     * a failure keeps the session for a retry.
     */
    override fun fetchTeleAgents(): Single<CommonResponse> = teleAgentPrefs.popId.let {
        if (it.isEmpty()) Single.just(
            CommonResponse(Code.SESSION_ID_EMPTY)
        ) else teleAgentApi.closeSession(getUrl("CloseSession"), it)
            .doOnSuccess { clearTeleAgentCache() }
    }

    override fun fetchTeleAgentStatus(): Single<StatusAvailabilityResponse> = teleAgentPrefs.popId.let {
        // With no session, a fixed SESSION_ID_EMPTY status is returned without a request.
        if (it.isEmpty()) Single.just(
            StatusAvailabilityResponse(error = Code.SESSION_ID_EMPTY)
        ) else teleAgentApi.getCurrentInCallStatusAndAvailability(
            getUrl("GetCurrentInCallStatusAndAvailability"),
            it
        )
    }

    override fun clearTeleAgentCache() {
        teleAgentPrefs.clearPopId()
    }

    /**
     * The session is opened with the fixed value "IVR" and true, alongside the caller's ids and
     * version.
     */
    override fun saveTeleAgent(
        deviceId: String,
        userId: String,
        phoneExt: String,
        productVersion: String,
    ): SingleDoOnSuccess<OpenSessionResponse> = SingleDoOnSuccess(
        teleAgentApi.openSessionForIMUser(
            getUrl("OpenSessionForIMUser"),
            deviceId,
            "IVR",
            userId,
            phoneExt,
            true,
            productVersion
        ),
        Consumer<OpenSessionResponse> {
            // A missing sessionId is stored as "", which makes isTeleAgentEnabled false and turns
            // later calls into SESSION_ID_EMPTY results.
            teleAgentPrefs.popId = it.sessionId ?: ""
        }
    )

    // The stored session is cleared as soon as the close request is subscribed to.
    override fun requestTeleAgentConfig(): Single<CommonResponse> = teleAgentPrefs.popId.let {
        // Unlike fetchTeleAgents, the local session is dropped even if the request later fails.
        if (it.isEmpty()) Single.just(
            CommonResponse(Code.SESSION_ID_EMPTY)
        ) else teleAgentApi.closeSession(
            getUrl("CloseSession"),
            it
        ).doOnSubscribe { clearTeleAgentCache() }
    }

    /**
     * The endpoint is appended to the path and the pop id fills %s in the host; for example, pop
     * id "2" with "CloseSession" targets the pop2 host with a path ending in CloseSession.
     */
    private fun getUrl(endpoint: String) =
        String.format(
            "https://pop%s-api.agentdesk.example/cca.ws/default.asmx/" + endpoint,
            contactCenterPrefs.getTeleAgentPopId()
        )
}
