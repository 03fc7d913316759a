/*
 * Tracks the account's registration stage from native registration callbacks and reports outcomes
 * to the external event listener. A started event resets the attempt counter and repository state.
 * It then sets the stage to CONNECTING when renewing, or DISCONNECTING otherwise. Later state
 * events are classified by expiration (zero means unregistration) and by whether the code is 2xx.
 * A success is reported only when the stage matches the expected in-progress stage. A failure is
 * reported only once retries are used up or the code is not retryable. The observer is added to
 * the repository on creation and removed in clear.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository
import com.daldevo.usip.sdk.data.datasource.storage.ExternalEventListenerStorage
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import observers.AccountRegistrationObserver
import java.util.concurrent.atomic.AtomicInteger
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam

internal class AccountRegistrationEventHandler(
    private val accountRepository: AccountRepository,
    private val externalEventListenerStorage: ExternalEventListenerStorage,
    private val logger: SipLogger?
) : EventHandler {

    /**
     * Counts failure responses since the last started event and is compared against maxAttempts.
     */
    private val attemptCounter: AtomicInteger = AtomicInteger(0)
    /**
     * The same observer object is added in init and removed in clear, so both calls refer to this
     * one instance.
     */
    private val registrationListener = AccountRegistrationObserver(this)

    /**
     * This is the stage each state event is checked against. It is UNKNOWN until a started event
     * arrives, and again after a reported failure.
     */
    private var registrationStage: AccountRegistrationStageType = AccountRegistrationStageType.UNKNOWN
    /**
     * With maxAttempts 1, the first failure gives attempt 1, and 1 < 1 is false, so the failure is
     * reported without waiting for a retry.
     */
    private var maxAttempts: Int = 1

    init {
        accountRepository.addRegistrationObserver(registrationListener)
    }

    override fun handleEvent(eventData: Any) {
        if (eventData is OnRegStartedParam) {
            handleRegistrationStartedEvent(eventData)
        } else if (eventData is OnRegStateParam) {
            handleRegistrationStateEvent(eventData)
        } else {
            // Any other payload type throws IllegalStateException.
            error("Unsupported event data type ${eventData.javaClass.simpleName}")
        }
    }

    private fun handleRegistrationStartedEvent(event: OnRegStartedParam) {
        logger?.log(ULogType.SdkFeature.AccountRegistration, "startNewRegistration, reset params")
        // Each new registration cycle counts failures from zero.
        attemptCounter.set(0)
        accountRepository.resetRegistration()
        // renew true puts the stage at CONNECTING and false at DISCONNECTING. The success and
        // failure handlers below check for these stages.
        val newRegistrationStage = if (event.renew) {
            AccountRegistrationStageType.CONNECTING
        } else {
            AccountRegistrationStageType.DISCONNECTING
        }
        registrationStage = newRegistrationStage
        logger?.log(
            ULogType.SdkFeature.AccountRegistration,
            "handleRegistrationStartedEvent regStage=$newRegistrationStage"
        )
    }

    private fun handleRegistrationStateEvent(event: OnRegStateParam) {
        // Expiration 0 marks an unregistration response, and any other value marks a registration.
        val eventType = if (event.expiration == 0L) {
            AccountRegistrationEventType.UNREGISTRATION
        } else {
            AccountRegistrationEventType.REGISTRATION
        }
        // Integer division gives the status class. For example, 200 / 100 = 2 counts as success,
        // while 401 / 100 = 4 counts as failure, and so do 1xx codes.
        val resultType = if (event.code / 100 == 2) {
            ResponseResultType.SUCCESSFUL
        } else {
            ResponseResultType.FAILURE
        }
        when {
            // handle successful registration event
            eventType == AccountRegistrationEventType.REGISTRATION && resultType == ResponseResultType.SUCCESSFUL -> {
                handleSuccessRegistration(event)
            }
            // handle failure registration
            eventType == AccountRegistrationEventType.REGISTRATION && resultType == ResponseResultType.FAILURE -> {
                handleFailureRegistration(event)
            }
            // handle successful unregistration event
            eventType == AccountRegistrationEventType.UNREGISTRATION && resultType == ResponseResultType.SUCCESSFUL -> {
                handleSuccessfulUnRegistration(event)
            }
            // handle failure unregistration
            eventType == AccountRegistrationEventType.UNREGISTRATION && resultType == ResponseResultType.FAILURE -> {
                handleFailureUnRegistration(event)
            }
        }
    }

    private fun handleSuccessRegistration(eventData: OnRegStateParam) {
        val logMessage = "handleSuccessRegistration"
        val successRegistrationStage = registrationStage
        logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage stage=$successRegistrationStage")
        // Only CONNECTING reports success, so another 2xx arriving while CONNECTED is logged but
        // not forwarded.
        if (successRegistrationStage == AccountRegistrationStageType.CONNECTING) {
            // Send info to logs and external event listener if it's necessary
            logger?.log(
                ULogType.SdkFeature.AccountRegistration,
                "$logMessage message:\n${eventData.rdata.wholeMsg}"
            )
            logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage send onRegisterSuccess")
            // If the listener is absent or already collected, the notification is skipped.
            externalEventListenerStorage.getEventListener()?.onRegisterSuccess(
                eventData.code,
                eventData.reason,
                eventData.rdata.wholeMsg
            )
            // Register success event we set registrationStage to CONNECTED stage
            registrationStage = AccountRegistrationStageType.CONNECTED
        }
    }

    private fun handleFailureRegistration(eventData: OnRegStateParam) {
        val logMessage = "handleFailureRegistration"
        val failureRegistrationStage = registrationStage
        logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage stage=$failureRegistrationStage")
        // Registration and unregistration failures share this counter until the next started event
        // resets it.
        val currentAttempt = attemptCounter.incrementAndGet()
        logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage attempt #$currentAttempt/$maxAttempts")

        logger?.log(
            ULogType.SdkFeature.AccountRegistration,
            "$logMessage message:\n${eventData.rdata.wholeMsg}"
        )

        // Retryable codes are 408, 480, 500, 502, 503, 504 and any 6xx, found with code / 100 ==
        // 6.
        val isMeetRetryConditions = eventData.code == 408
                || eventData.code == 500
                || eventData.code == 502
                || eventData.code == 503
                || eventData.code == 504
                || eventData.code == 480
                || eventData.code / 100 == 6

        // A failure is reported once retries are over or not allowed. For example, with
        // maxAttempts 3, a 503 on attempt 2 gives 2 < 3 and is retryable, so nothing happens. A
        // 403 on attempt 1 is not retryable and is reported at once.
        if ((currentAttempt < maxAttempts && isMeetRetryConditions).not()) {
            // A failure while DISCONNECTING or UNKNOWN is not reported here.
            if (failureRegistrationStage == AccountRegistrationStageType.CONNECTING
                || failureRegistrationStage == AccountRegistrationStageType.CONNECTED
            ) {
                logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage send onRegisterFailure")
                logger?.log(ULogType.SdkFeature.AccountRegistration, "stopRegistrationProcess")
                // Failure register event we set registration stage to DISCONNECTED stage
                registrationStage = AccountRegistrationStageType.DISCONNECTED
                // stopRegistration and the listener callback both run while the stage is
                // DISCONNECTED.
                accountRepository.stopRegistration()
                externalEventListenerStorage.getEventListener()?.onRegisterFailure(
                    eventData.code,
                    eventData.reason,
                    eventData.rdata.wholeMsg
                )
                // After this, no handler notifies the listener until a new started event sets a
                // stage.
                registrationStage = AccountRegistrationStageType.UNKNOWN
            }
        }
    }

    private fun handleSuccessfulUnRegistration(eventData: OnRegStateParam) {
        val logMessage = "handleSuccessUnRegistration"
        val successUnRegistrationStage = registrationStage
        logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage stage=$successUnRegistrationStage")
        // Only an unregistration whose started event set DISCONNECTING is reported.
        if (successUnRegistrationStage == AccountRegistrationStageType.DISCONNECTING) {
            logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage send onUnregisterSuccess")

            logger?.log(
                ULogType.SdkFeature.AccountRegistration,
                "$logMessage message:\n${eventData.rdata.wholeMsg}"
            )

            externalEventListenerStorage.getEventListener()?.onUnregisterSuccess(
                eventData.code,
                eventData.reason,
                eventData.rdata.wholeMsg
            )
            // register with expiration = 0 response means that user is disconnected from registrar
            registrationStage = AccountRegistrationStageType.DISCONNECTED
        }
    }

    private fun handleFailureUnRegistration(eventData: OnRegStateParam) {
        val logMessage = "handleFailureUnRegistration"
        val failureRegistrationStage = registrationStage
        logger?.log(ULogType.SdkFeature.AccountRegistration, "$logMessage stage=$failureRegistrationStage")
        val currentAttempt = attemptCounter.incrementAndGet()
        logger?.log(ULogType.SdkFeature.AccountRegistration, "handleFailureRegistration attempt #$currentAttempt")
        logger?.log(
            ULogType.SdkFeature.AccountRegistration,
            "handleFailureRegistration message:\n${eventData.rdata.wholeMsg}"
        )
        // No code is treated as retryable here. With maxAttempts 1, the first failure while
        // DISCONNECTING reports onUnregisterFailure.
        if (currentAttempt >= maxAttempts && failureRegistrationStage == AccountRegistrationStageType.DISCONNECTING) {
            logger?.log(ULogType.SdkFeature.AccountRegistration, "handleFailureRegistration send onRegisterFailure")
            logger?.log(ULogType.SdkFeature.AccountRegistration, "stopRegistrationProcess")
            registrationStage = AccountRegistrationStageType.DISCONNECTED
            accountRepository.stopRegistration()
            externalEventListenerStorage.getEventListener()?.onUnregisterFailure(
                eventData.code,
                eventData.reason,
                eventData.rdata.wholeMsg
            )
            // As with registration failures, no handler notifies the listener after this until the
            // next started event.
            registrationStage = AccountRegistrationStageType.UNKNOWN
        }
    }

    /**
     * Removes only the observer, while the stage and attempt counter keep their values.
     */
    override fun clear() {
        accountRepository.removeRegistrationObserver(registrationListener)
    }

}
