/*
 * Wraps a pjsua2 Account so that registering and unregistering can be awaited as suspend calls,
 * and passes the native callbacks on to the supplied handlers. createAndRegister and unregister
 * subscribe to a shared flow, start the native action inside onSubscription, and return the first
 * ResponseResult that onRegState emits. onRegState also stores that result in lastResult.
 * Registration callbacks reach the account handler only while eventsEnabled is true. Incoming
 * calls, instant messages and out-of-dialog responses are forwarded every time.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler
import com.daldevo.usip.sdk.domain.events.account.AccountEventType
import com.daldevo.usip.sdk.domain.events.account.AccountRegistrationEventType
import com.daldevo.usip.sdk.domain.events.account.OutOfDialogEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventType
import com.daldevo.usip.sdk.utils.ResponseResult
import com.daldevo.usip.sdk.utils.ResponseResultType
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam
import org.pjsip.pjsua2.SipEvent
import org.pjsip.pjsua2.SipRxData

/**
 * The class represents a SIP Account
 *
 * @property config is a [UAccountConfig] parameter to create an Account
 * @property accountEventHandler an [AccountEventHandler] that handles events of Account
 * @property outOfDialogEventHandler an [OutOfDialogEventHandler] that handles events of an out of dialog requests
 * @property callEventHandler an [CallEventHandler] that handles events of Call(s)
 * @property logger a [SipLogger] that logs an internal PjSip messages
 */
class UAccount(
    val config: UAccountConfig,
    val accountEventHandler: AccountEventHandler?,
    val outOfDialogEventHandler: OutOfDialogEventHandler,
    val callEventHandler: CallEventHandler,
    val logger: SipLogger?
) : Account() {

    /**
     * Holds the newest registration outcome built by onRegState and stays null until the first
     * such callback arrives.
     */
    var lastResult: ResponseResult? = null
        private set

    /**
     * With no replay, a caller only sees results emitted after it subscribes. The one extra slot
     * with DROP_OLDEST means tryEmit in onRegState never has to suspend and keeps only the newest
     * result when no one collects it.
     */
    private val resultFlow: MutableSharedFlow<ResponseResult> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Set only after super.create returns, so it stays false if the native create throws.
     */
    var wasCreated = false
        private set

    /**
     * When it's set to false does not handle [AccountEventType.REGISTRATION_STATE_EVENT] and
     * [AccountEventType.REGISTRATION_STARTED_EVENT] PjSip Account events.
     * When it's set to true handles [AccountEventType.REGISTRATION_STATE_EVENT] and
     * [AccountEventType.REGISTRATION_STARTED_EVENT] PjSip Account events.
     */
    var eventsEnabled = true

    /**
     * Both create overloads set wasCreated only once the native call has completed.
     */
    override fun create(config: AccountConfig) {
        super.create(config)
        wasCreated = true
    }

    override fun create(config: AccountConfig, makeDefault: Boolean) {
        super.create(config, makeDefault)
        wasCreated = true
    }

    /**
     * Creates and registers [UAccount] to a SIP server
     */
    suspend fun createAndRegister(): ResponseResult {

        // Preparing the config and creating the account inside onSubscription means the collector
        // is already listening when onRegState fires. Because replay is 0, a result emitted before
        // subscription would never reach first().
        return resultFlow.onSubscription {
            config.prepareConfig()
            create(config)
        }.first()
    }

    /**
     * Unregisters [UAccount] from the server
     */
    suspend fun unregister(): ResponseResult {
        // Uses the same subscribe-then-act order. setRegistration(false) leads to an onRegState
        // call whose result resumes this function.
        return resultFlow.onSubscription {
            setRegistration(false)
        }.first()
    }

    /**
     * Deletes a PjSip Account adn calls the same of [config]
     */
    override fun delete() {
        // Deletes the native account first, then the config it was created from.
        super.delete()
        config.delete()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UAccount) return false

        if (config != other.config) return false
        if (accountEventHandler != other.accountEventHandler) return false
        if (outOfDialogEventHandler != other.outOfDialogEventHandler) return false
        if (callEventHandler != other.callEventHandler) return false
        if (logger != other.logger) return false
        // Because wasCreated is compared, the same set of collaborators compares unequal before
        // and after create.
        if (wasCreated != other.wasCreated) return false

        return true
    }

    /**
     * Combines the same fields as equals, with nullable fields counted as 0, so equal accounts
     * hash alike. The hash changes once wasCreated flips to true.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + (accountEventHandler?.hashCode() ?: 0)
        result = 31 * result + outOfDialogEventHandler.hashCode()
        result = 31 * result + callEventHandler.hashCode()
        result = 31 * result + (logger?.hashCode() ?: 0)
        result = 31 * result + wasCreated.hashCode()
        return result
    }

    override fun toString(): String {
        return "UAccount(config=$config, accountEventHandler=$accountEventHandler," +
                " outOfDialogEventHandler=$outOfDialogEventHandler, callEventHandler=$callEventHandler, logger=$logger, " +
                "wasCreated=$wasCreated)"
    }

    //region Overrides of Account

    override fun onRegStarted(prm: OnRegStartedParam) {
        super.onRegStarted(prm)
        val feature = ULogType.SdkFeature.AccountRegistration
        logger?.debug(feature, "onRegStarted")
        if (eventsEnabled) {
            accountEventHandler?.handleEvent(AccountEventType.REGISTRATION_STARTED_EVENT, prm)
        }
        // The renew flag is used only for this log line: true is logged as REGISTRATION and false
        // as UNREGISTRATION.
        val regPara = if (prm.renew) AccountRegistrationEventType.REGISTRATION
        else AccountRegistrationEventType.UNREGISTRATION
        logger?.debug(feature, "Reg started event = $regPara")
    }

    override fun onRegState(prm: OnRegStateParam) {
        super.onRegState(prm)
        val feature = ULogType.SdkFeature.AccountRegistration
        logger?.debug(feature, "onRegState")
        // Any 2xx status counts as success. For example, 200 / 100 = 2 gives SUCCESSFUL, while 401
        // / 100 = 4 gives FAILURE.
        val result = ResponseResult(
            type = if (prm.code / 100 == 2) ResponseResultType.SUCCESSFUL
            else ResponseResultType.FAILURE,
            code = prm.code,
            reason = prm.reason,
            sipMessage = prm.rdata.useSwig(SipRxData::delete) { it.wholeMsg }
        )
        lastResult = result
        // The result is emitted before the handler is called and regardless of eventsEnabled, so
        // awaiting callers resume even when events are disabled.
        resultFlow.tryEmit(result)
        if (eventsEnabled) {
            accountEventHandler?.handleEvent(AccountEventType.REGISTRATION_STATE_EVENT, prm)
        }
        logger?.debug(feature, "Reg state event = ${prm.code}, Reason = ${prm.reason}")
    }

    override fun onIncomingCall(prm: OnIncomingCallParam) {
        // Forwarded regardless of eventsEnabled.
        callEventHandler.handleEvent(CallEventType.INCOMING_CALL_EVENT, prm)
    }

    override fun onInstantMessage(prm: OnInstantMessageParam) {
        val rdata = prm.rdata
        logger?.debug(
            ULogType.SdkFeature.Messaging,
            "Received params:\n" +
                    "prm.contactUri=${prm.contactUri},\n" +
                    "prm.contentType=${prm.contentType},\n" +
                    "prm.fromUri=${prm.fromUri},\n" +
                    "prm.toUri=${prm.toUri},\n" +
                    "prm.msgBody=${prm.msgBody}" +
                    ",\nprm.rdata.info=${rdata.info}" +
                    ",\nprm.rdata.srcAddress=${rdata.srcAddress}" +
                    ",\nprm.rdata.wholeMsg=${rdata.wholeMsg}"
        )
        // The rdata wrapper is deleted after logging and before the handler runs, so the handler
        // receives prm after this wrapper has been released.
        rdata.delete()
        callEventHandler.handleEvent(CallEventType.CALL_MESSAGE_EVENT, prm)
    }

    override fun onOutOfDialogResponse(token: String?, event: SipEvent) {
        logger?.debug(
            ULogType.SdkFeature.AccountRequest,
            "Received out of dialog INFO response by token = $token"
        )
        // The token is passed on unchanged, even when it is null, together with the event.
        outOfDialogEventHandler.handleOutOfDialogResponse(
            OnOutOfDialogResponseParam(token, event)
        )
    }
    //endregion
}
