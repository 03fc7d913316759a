/*
 * Tracks one account's registration stage across pjsua2 registration callbacks and reports the
 * results to the listener. A registration-started event records whether a registration or an
 * unregistration is under way. A later registration-state event is classified by its expiration
 * and status code, then checked against that recorded stage. Results that do not fit the stage are
 * dropped without a callback, so the order started-then-state matters. Registration callbacks
 * carry the IP version read from the transport manager at call time.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.manager.TransportManager
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam

internal class IpDualAccountRegistrationEventHandler(
    private val transportManager: TransportManager,
    private val listener: SipEventListenerSafeHolder,
    private val logger: SipLogger?
) : EventHandler {
    /**
     * Recorded stage. It starts as UNKNOWN and changes only inside handleEvent, which reads it to
     * decide whether a state result is reported.
     */
    private var stage = AccountRegistrationStageType.UNKNOWN

    override fun handleEvent(eventData: Any) {
        val feature = ULogType.SdkFeature.AccountRegistration
        when (eventData) {
            is OnRegStartedParam -> {
                // A renew of true means a registration is starting; false means an unregistration.
                val regStage = if (eventData.renew) {
                    AccountRegistrationStageType.CONNECTING
                } else {
                    AccountRegistrationStageType.DISCONNECTING
                }
                stage = regStage
                logger?.debug(feature, "handleRegistrationStartedEvent regStage=$regStage")
            }
            is OnRegStateParam -> {
                // An expiration of zero marks the state as the result of an unregistration.
                val eventType = if (eventData.expiration == 0L) {
                    AccountRegistrationEventType.UNREGISTRATION
                } else {
                    AccountRegistrationEventType.REGISTRATION
                }
                // Integer division keeps only the status class: 200 or 202 gives 2 and counts as
                // success, while 401 gives 4 and 503 gives 5.
                val success = eventData.code/100 == 2
                val eventStatus = if (success) ResponseResultType.SUCCESSFUL else ResponseResultType.FAILURE
                // Success is reported whatever the recorded stage, so a success that arrives while
                // UNKNOWN still reaches the listener.
                if (eventType == AccountRegistrationEventType.REGISTRATION && eventStatus == ResponseResultType.SUCCESSFUL) {
                    logger?.debug(feature, "handleSuccessRegistration send onRegisterSuccess")
                    // useAndDelete gets one block that calls delete() on rdata and another that
                    // returns its wholeMsg, which the listener receives as msg.
                    val rdata = eventData.rdata.useAndDelete({ it.delete() }) {
                        this.wholeMsg
                    }
                    listener.onRegisterSuccess(
                        ipVersion = transportManager.getIpVersion(),
                        reason = eventData.reason,
                        code = eventData.code,
                        msg = rdata
                    )
                    stage = AccountRegistrationStageType.CONNECTED
                } else if (eventType == AccountRegistrationEventType.REGISTRATION && eventStatus == ResponseResultType.FAILURE) {
                    val regStage = stage
                    logger?.debug(feature, "handleFailureRegistration stage=$regStage")
                    // A failure is reported only while CONNECTING or CONNECTED. For example, a
                    // failure arriving in UNKNOWN after an earlier failure is dropped.
                    if (regStage == AccountRegistrationStageType.CONNECTING || regStage == AccountRegistrationStageType.CONNECTED) {
                        logger?.debug(feature, "handleFailureRegistration send onRegisterFailure")
                        logger?.debug(feature, "stopRegistrationProcess")
                        // Stage is DISCONNECTED while the listener runs and UNKNOWN after it
                        // returns, so later failures stay silent until a started event with renew
                        // sets CONNECTING again.
                        stage = AccountRegistrationStageType.DISCONNECTED
                        val rdata = eventData.rdata.useAndDelete({ it.delete() }) {
                            this.wholeMsg
                        }
                        listener.onRegisterFailure(
                            ipVersion = transportManager.getIpVersion(),
                            reason = eventData.reason,
                            code = eventData.code,
                            msg = rdata
                        )
                        stage = AccountRegistrationStageType.UNKNOWN
                    }
                } else if (eventType == AccountRegistrationEventType.UNREGISTRATION && eventStatus == ResponseResultType.SUCCESSFUL) {
                    val regStage = stage
                    logger?.debug(feature, "handleSuccessUnRegistration stage=$regStage")
                    // This is reported only after a started event without renew. The stage then
                    // moves to DISCONNECTED, so a repeated success is dropped.
                    if (regStage == AccountRegistrationStageType.DISCONNECTING) {
                        logger?.debug(feature, "handleSuccessUnRegistration send onUnregisterSuccess")
                        val rdata = eventData.rdata.useAndDelete({ it.delete() }) {
                            this.wholeMsg
                        }
                        listener.onUnregisterSuccess(
                            code = eventData.code,
                            reason = eventData.reason,
                            msg = rdata
                        )
                        stage = AccountRegistrationStageType.DISCONNECTED
                    }
                } else if (eventType == AccountRegistrationEventType.UNREGISTRATION && eventStatus == ResponseResultType.FAILURE) {
                    val regStage = stage
                    logger?.debug(feature, "handleFailureUnRegistration stage=$regStage")
                    // The stage check matches the success case, but afterwards the stage ends as
                    // UNKNOWN rather than DISCONNECTED.
                    if (regStage == AccountRegistrationStageType.DISCONNECTING) {
                        logger?.debug(feature, "handleFailureRegistration send onRegisterFailure")
                        logger?.debug(feature, "stopRegistrationProcess")
                        stage = AccountRegistrationStageType.DISCONNECTED
                        val rdata = eventData.rdata.useAndDelete({ it.delete() }) {
                            this.wholeMsg
                        }
                        listener.onUnregisterFailure(
                            code = eventData.code,
                            reason = eventData.reason,
                            msg = rdata
                        )
                        stage = AccountRegistrationStageType.UNKNOWN
                    }
                }
            }
            else -> {
                // Any data other than the two pjsua2 parameter types is a caller error.
                throw IllegalStateException("Unsupported event data type ${eventData::class.java.simpleName}")
            }
        }
    }

    /**
     * Does nothing, so the recorded stage survives a clear.
     */
    override fun clear() {

    }
}
