/*
 * Tracks IPv4 account registration through a stage machine and turns stack registration events
 * into listener callbacks. A registration start event resets the attempt counter and the
 * repository retry state. It then picks CONNECTING for a renewal or DISCONNECTING otherwise. Later
 * state events are classed by expiry and status code and reach the listener only when the current
 * stage expects them. Failures count attempts against maxAttempts before anything is reported, and
 * the observer registered at construction stays attached to the repository until clear is called.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import java.util.concurrent.atomic.AtomicInteger
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam
import org.pjsip.pjsua2.SipRxData

/**
 * The repository receives this handler's observer as soon as the object is built, so each instance
 * should be paired with one clear call.
 */
class Ip4AccountRegistrationEventHandler(private val accountRepository: AccountRepository,
                                         private val listener: SipEventListenerSafeHolder,
                                         internal val logger: SipLogger?
) : EventHandler {

    /**
     * Counts failed attempts since the last registration start; only OnRegStartedParam resets it.
     */
    private val attemptCounter = AtomicInteger(0)
    private val registrationObserver = AttemptsValueObserver(this)
    /**
     * The stage decides which state events reach the listener; it stays UNKNOWN until the first
     * start event, so nothing before that is ever reported.
     */
    private var stage = AccountRegistrationStageType.UNKNOWN
    /**
     * Failures are reported once the counter reaches this value; with the default of 1, the first
     * counted failure already qualifies.
     */
    internal var maxAttempts = 1

    init {
        accountRepository.apply {
            registerListener(registrationObserver)
        }
    }

    override fun handleEvent(eventData: Any) {
        val feature = ULogType.SdkFeature.AccountRegistration
        when (eventData) {
            is OnRegStartedParam -> {
                logger?.debug(feature, "startNewRegistration, reset params")
                attemptCounter.set(0)
                accountRepository.resetRetryRegistration()
                // renew true means a REGISTER is starting and false means an unregister; this
                // stage gates which success or failure may later be reported.
                stage =
                    if (eventData.renew) AccountRegistrationStageType.CONNECTING else AccountRegistrationStageType.DISCONNECTING
                logger?.debug(feature, "handleRegistrationStartedEvent regStage=$stage")
            }

            is OnRegStateParam -> {

                // An expiration of 0 marks the answer to an unregister; any other value, including
                // a refresh, counts as registration.
                val eventType = when (eventData.expiration) {
                    0L -> AccountRegistrationEventType.UNREGISTRATION
                    else -> AccountRegistrationEventType.REGISTRATION
                }

                // Integer division keeps the status class: 200 gives 2 and counts as success,
                // while 401 gives 4 and 0 gives 0, and both of those are failures.
                val resultType = when (eventData.code / 100) {
                    2 -> ResponseResultType.SUCCESSFUL
                    else -> ResponseResultType.FAILURE
                }

                when {
                    eventType == AccountRegistrationEventType.REGISTRATION
                            && resultType == ResponseResultType.SUCCESSFUL -> {

                        val stageNow = stage
                        logger?.debug(feature, "handleSuccessRegistration stage=$stage")
                        // Only the first success after a start is reported; once CONNECTED, later
                        // refresh successes fall through silently.
                        when (stageNow) {
                            AccountRegistrationStageType.CONNECTING -> {
                                val rdata = eventData.rdata.useAndDelete(SipRxData::delete) { wholeMsg }
                                logger?.debug(feature, "handleSuccessRegistration send onRegisterSuccess")
                                listener.onRegisterSuccess(
                                    TransportIpVersion.V4,
                                    eventData.reason,
                                    eventData.code,
                                    rdata!!
                                )
                                // CONNECTED still lets a later failure be reported, because the
                                // failure branch accepts either CONNECTING or CONNECTED.
                                stage = AccountRegistrationStageType.CONNECTED
                            }
                            else -> {}
                        }
                    }

                    eventType == AccountRegistrationEventType.REGISTRATION
                            && resultType == ResponseResultType.FAILURE -> {

                        val stageNow = stage
                        logger?.debug(feature, "handleFailureRegistration stage=$stage")
                        // The counter grows on every failure, whether reported or not, and is not
                        // reset after a report.
                        val attempt = attemptCounter.incrementAndGet()
                        logger?.debug(
                            feature,
                            "handleFailureRegistration attempt #$attempt/$maxAttempts"
                        )
                        // The message text is taken before the reporting check, so it is read even
                        // when nothing is reported.
                        val rdata = eventData.rdata.useAndDelete(SipRxData::delete) { wholeMsg }

                        val errorCode = eventData.code
                        // Status codes after which another registration attempt is allowed
                        val conditionForStopping =
                            errorCode == 408
                                    || errorCode == 500
                                    || errorCode == 502
                                    || errorCode == 503
                                    || errorCode == 504
                                    || errorCode == 480
                                    || errorCode / 100 == 6

                        // Reports when attempts are used up or the code is outside the retryable
                        // list. For example, with maxAttempts 3, two 503 answers stay silent and
                        // the third reports, while a single 403 reports at once.
                        val maxAttemptsReachedOrUnsupportedReason = attempt >= maxAttempts || !conditionForStopping
                        val connectingState = stageNow == AccountRegistrationStageType.CONNECTING
                        val connectedState = stageNow == AccountRegistrationStageType.CONNECTED

                        if (maxAttemptsReachedOrUnsupportedReason && (connectingState || connectedState)) {

                            logger?.debug(feature, "handleFailureRegistration send onRegisterFailure")
                            logger?.debug(feature, "stopRegistrationProcess")
                            stage = AccountRegistrationStageType.DISCONNECTED
                            // Retrying is stopped in the repository before the listener is called.
                            accountRepository.stopRetryRegistration()
                            listener.onRegisterFailure(
                                TransportIpVersion.V4,
                                eventData.reason,
                                eventData.code,
                                rdata!!)

                            // Ending in UNKNOWN blocks any further registration reports until the
                            // next start event.
                            stage = AccountRegistrationStageType.UNKNOWN
                        }
                    }

                    eventType == AccountRegistrationEventType.UNREGISTRATION
                            && resultType == ResponseResultType.SUCCESSFUL -> {

                        val stageNow = stage
                        logger?.debug(feature, "handleSuccessUnRegistration stage=$stage")
                        when (stageNow) {
                            // An unregister success is reported only when a start event with renew
                            // false came first.
                            AccountRegistrationStageType.DISCONNECTING -> {
                                logger?.debug(feature, "handleSuccessUnRegistration send onUnregisterSuccess")
                                val rdata = eventData.rdata.useAndDelete(SipRxData::delete) { wholeMsg }
                                listener.onUnregisterSuccess(
                                    eventData.code,
                                    eventData.reason,
                                    rdata!!
                                )
                                stage = AccountRegistrationStageType.DISCONNECTED
                            }
                            else -> {}
                        }
                    }

                    eventType == AccountRegistrationEventType.UNREGISTRATION
                            && resultType == ResponseResultType.FAILURE -> {

                        val stageNow = stage
                        // As in the registration path, the message is read before deciding whether
                        // to report.
                        val rdata = eventData.rdata.useAndDelete(SipRxData::delete) { wholeMsg }
                        logger?.debug(feature, "handleFailureUnRegistration stage=$stage")
                        val attempt = attemptCounter.incrementAndGet()
                        logger?.debug(feature, "handleFailureRegistration attempt #$attempt")

                        // Unlike registration, no status code shortens the wait: every unregister
                        // failure counts toward maxAttempts, and the failure is reported only
                        // while DISCONNECTING.
                        if (attempt >= maxAttempts && stageNow == AccountRegistrationStageType.DISCONNECTING) {

                            logger?.debug(feature, "handleFailureRegistration send onRegisterFailure")
                            logger?.debug(feature, "stopRegistrationProcess")
                            stage = AccountRegistrationStageType.DISCONNECTED
                            accountRepository.stopRetryRegistration()

                            listener.onUnregisterFailure(
                                eventData.code,
                                eventData.reason,
                                rdata!!)

                            // Returning to UNKNOWN silences later unregister reports until a new
                            // start event arrives.
                            stage = AccountRegistrationStageType.UNKNOWN
                        }
                    }

                }
            }

            else -> {
                // Any other payload type is rejected with an exception instead of being ignored.
                throw IllegalStateException("Unsupported event data type ${eventData::class.java.simpleName}")
            }
        }

    }

    /**
     * Detaches the observer added in init; handleEvent does not check for this and still processes
     * events afterwards.
     */
    override fun clear() {
        accountRepository.unregisterListener(registrationObserver)
    }


}
