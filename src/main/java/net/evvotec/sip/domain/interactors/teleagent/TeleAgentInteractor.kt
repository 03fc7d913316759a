/*
 * Manages the tele-agent session by pairing the tele-agent repository with a background keep-alive
 * worker. openSession cancels that worker and clears the cache, startKeepAlive enqueues it, and
 * closeSession and logoutSessionIfNeeded cancel it as a success side effect. Status is polled as
 * an endless stream, and the Single-returning methods act only when a caller subscribes.
 */
package net.evvotec.sip.domain.interactors.teleagent

import android.content.Context

import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeatWhen
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRetryWhen
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.model.teleagent.CommonResponse
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository
import net.evvotec.sip.utils.extensions.subscribeAndDispose
import net.evvotec.sip.workers.AgentKeepAliveWorker

class TeleAgentInteractor(
    private val context: Context,
    private val teleAgentRepository: ITeleAgentRepository,
    private val contactRepository: IContactRepository,
    private val refreshTokenRepository: IRefreshTokenRepository,
    private val systemSettingsRepository: ISystemSettingsRepository,
    private val featuresRepository: IFeaturesRepository,
    private val contactCenterRepository: IContactCenterRepository,
    private val appConfigRepository: IAppConfigRepository
) : ITeleAgentInteractor {
    override fun isLoggedIn() = teleAgentRepository.isTeleAgentEnabled()

    /**
     * Cancels the keep-alive worker only once the repository's Single succeeds; on error the
     * worker stays scheduled.
     */
    override fun closeSession(): SingleDoOnSuccess<CommonResponse> =
        SingleDoOnSuccess(teleAgentRepository.fetchTeleAgents()) {
            AgentKeepAliveWorker.cancelWork(context)
        }

    // Polls again 3 seconds after each completion and 6 seconds after each error.
    override fun getCurrentInCallStatusAndAvailability(): FlowableRetryWhen<*> =
        FlowableRetryWhen(
            FlowableRepeatWhen(teleAgentRepository.fetchTeleAgentStatus().toFlowable()) { flowable ->
                flowable.delay(3L, TimeUnit.SECONDS)
            }
        ) { flowable ->
            flowable.delay(6L, TimeUnit.SECONDS)
        }

    /**
     * Cancels any queued keep-alive before dropping cached agent data, so keep-alive resumes only
     * when startKeepAlive is called.
     */
    override fun openSession() {
        AgentKeepAliveWorker.cancelWork(context)
        teleAgentRepository.clearTeleAgentCache()
    }

    override fun startKeepAlive() {
        AgentKeepAliveWorker.enqueueWork(context)
    }

    /**
     * For each flag value: when the flag is off but the repository still reports the agent
     * enabled, it requests config, clears contact-center prefs and cancels keep-alive; otherwise
     * the value just passes through.
     */
    override fun logoutSessionIfNeeded(): SingleDoOnSuccess<Boolean> =
        SingleDoOnSuccess(featuresRepository.observeFeature("features.voice.ccTeleagentForAndroid")) { isFeatureEnabled: Boolean ->
            if (!isFeatureEnabled && teleAgentRepository.isTeleAgentEnabled()) {
                teleAgentRepository.requestTeleAgentConfig().subscribeAndDispose()
                contactCenterRepository.clearPrefs()
                AgentKeepAliveWorker.cancelWork(context)
            }
        }

    /**
     * Chains off the user's DID phone number, and the save call's Single becomes the result, so
     * nothing is saved if fetching the number fails.
     */
    override fun openSessionForIMUser(): SingleFlatMap<String, *> =
        SingleFlatMap(contactRepository.getUserDIDPhoneNumber()) { phone: String ->
            val deviceId = systemSettingsRepository.deviceId
            // A missing application token or access token yields an empty string instead of
            // failing.
            val token = refreshTokenRepository.getApplicationToken("scope.sts")?.accessToken ?: ""
            // Keeps only the part before the first dot, e.g. "2.54.0.175076053" becomes "2", sent
            // as "[2]".
            val sdkVersion = "2.54.0.175076053".substringBefore('.')
            teleAgentRepository.saveTeleAgent(deviceId, token, phone, "[$sdkVersion]")
        }
}
