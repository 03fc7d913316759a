/*
 * Manages the lifecycle of calls across two call stores, active calls and calls kept inactive on
 * the basis of a parent, and also touches the audio conference store. Outgoing and incoming calls
 * go into the active store. Inactive calls are prepared in the other store and later moved to the
 * active one. removeCall, removeBasedOnParentCall and destroy take calls out. One limit counts
 * both stores together. Where both stores are locked, the active store's write is taken first and
 * the inactive store's write inside it. removeCall nests the audio conference write inside the
 * active one.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage
import com.daldevo.usip.sdk.data.datasource.storage.AudioConferenceStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage
import com.daldevo.usip.sdk.domain.datetime.TimeFactory
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.model.CallStateType
import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.lifecycle.USipLifeCycle
import com.daldevo.usip.sdk.utils.extensions.toSipUri
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.SipUriValidator
import com.daldevo.usip.sdk.utils.transactions.Transaction
import dagger.Lazy

class UCallRepository(
    private val accountStorage: AccountStorage,
    private val activeCallsStorageTransaction: Transaction<CallStorage>,
    private val basedOnParentInactiveCallsStorageTransaction: Transaction<CallStorage>,
    private val sipConfigStorage: SipConfigStorage,
    private val callEventHandler: Lazy<CallEventHandler>,
    private val audioConferenceStorageTransaction: Transaction<AudioConferenceStorage>,
    private val sipUriValidator: SipUriValidator,
    private val timeFactory: TimeFactory,
    private val logger: SipLogger,
    private val runner : USipLifeCycle.FnRunner,

    ) : CallRepository {
    /**
     * This field is public and mutable; clearCalls restores it to CALL_LIMIT, and nothing else
     * here changes it.
     */
    var callLimit: Int = CALL_LIMIT

    /**
     * Recomputed from both stores on every read, so calls in either store count. For example, with
     * a limit of 4, three active calls and one inactive call give 4 < 4, which is false.
     */
    private val isCallLimitNotReached: Boolean
        get() {
            val activeCallsCount = activeCallsStorageTransaction.read { it.getSize() }
            val inactiveCallsCount = basedOnParentInactiveCallsStorageTransaction.read { it.getSize() }
            return inactiveCallsCount + activeCallsCount < callLimit
        }

    /**
     * Returns the new call's id, or -1 when there is no account, the limit is reached, or the call
     * isn't active right after starting.
     */
    override fun makeCall(callee: String): Int {
        val account = accountStorage.account
        val feature = ULogType.SdkFeature.Call
        return if (account != null) {
            if (isCallLimitNotReached) {
                val userAgent = sipConfigStorage.getUserAgent()
                val callEventHandler = callEventHandler.get()
                val call = UCall(
                    account, userAgent, timeFactory, callEventHandler, logger
                )

                // The call is started before it is stored, so a call refused inside the write
                // below has to be hung up and deleted there.
                call.startOutgoingCall(sipUriValidator.toSipUri(callee))

                // The limit is checked again while the write is held, because the first check
                // above runs without this lock and calls may have been added since.
                activeCallsStorageTransaction.write { storage ->
                    if (call.isActive && isCallLimitNotReached) {
                        storage.addCall(call)
                        call.id
                    } else if (call.isActive) {
                        call.hangUpCall()
                        call.delete()
                        logger.debug(feature,
                            "Unable to add call. Call limit reached."
                        )
                        -1
                    } else {
                        logger.verbose(feature,
                            "Call isn't active right after makeCall"
                        )
                        -1
                    }
                }
            } else {
                logger.debug(feature,
                    "Unable to add call. Call limit reached."
                )
                -1
            }
        } else {
            logger.verbose(feature,
                "Unable to make a call to $callee. Account is null."
            )
            -1
        }
    }

    /**
     * The call is removed from the conference store whether or not the active store holds it.
     * Removal from storage always happens, while delete is handed to runner.runIfInitialized.
     */
    override fun removeCall(callId: Int) {
        val feature = ULogType.SdkFeature.Call
        logger.debug(feature, "Start to remove call with id $callId")

        activeCallsStorageTransaction.write { callStorage ->
            audioConferenceStorageTransaction.write { audioConferenceCallStorage ->
                audioConferenceCallStorage.removeCall(callId)

                val call = callStorage.getCall(callId)

                if (call != null) {
                    callStorage.removeCall(call.id)
                    runner.runIfInitialized {
                        call.delete()
                    }
                }
            }
        }
    }

    /**
     * A null call throws NullPointerException at the !! after the start message is logged. The
     * inactive entry is removed by the call's parentCallId and the call is added to the active
     * store. Its state becomes ACTIVE only after both locks are released. A parentCallId of -1 is
     * refused.
     */
    override fun moveBasedOnParentToActiveCalls(call: UCall?) {
        val feature = ULogType.SdkFeature.Call
        logger.debug(feature,
            "Start to move call from based on parent to active"
        )

        if (call!!.parentCallId != -1) {
            activeCallsStorageTransaction.write { activeStorage ->
                basedOnParentInactiveCallsStorageTransaction.write { basedOnParentInactiveCallsStorage ->
                    basedOnParentInactiveCallsStorage.removeCall(call.parentCallId)
                    activeStorage.addCall(call)
                }
            }
            call.state = CallStateType.ACTIVE
        } else {
            logger.debug(feature,
                "Can't move call to active calls, it has invalid parentCallId"
            )
        }
    }

    /**
     * Active calls are hung up and then deleted, while inactive calls are only deleted. Both
     * stores are then emptied. The conference store and callLimit are left unchanged.
     */
    override fun destroy() {
        activeCallsStorageTransaction.write { activeStorage ->
            basedOnParentInactiveCallsStorageTransaction.write { basedOnParentInactiveCallsStorage ->
                for (call in activeStorage.getCalls()) {
                    call.hangUpCall()
                    call.delete()
                }

                for (call in basedOnParentInactiveCallsStorage.getCalls()) {
                    call.delete()
                }

                activeStorage.clear()
                basedOnParentInactiveCallsStorage.clear()
            }
        }
    }

    /**
     * All work runs inside runner.runIfInitialized. A call object is always built, but it is
     * stored only if the limit allows and no active call is found for callId. A stored call
     * answers with ringing, and a refused one is declined. A null id becomes an empty string.
     */
    override fun addIncomingCall(callId: Int, id: String?) {
        runner.runIfInitialized {

            val account = accountStorage.account
            val feature = ULogType.SdkFeature.Call
            if (account != null) {
                val userAgent = sipConfigStorage.getUserAgent()
                val callEventHandler = callEventHandler.get()
                val call = UCall(
                    account,
                    callId,
                    -1,
                    userAgent,
                    timeFactory,
                    callEventHandler,
                    id.orEmpty(),
                    logger
                )

                val isSuccess = activeCallsStorageTransaction.write { activeCallStorage ->
                    if (isCallLimitNotReached && activeCallsStorageTransaction.read { it.getCall(callId) } == null) {
                        activeCallStorage.addCall(call)
                        true
                    } else {
                        false
                    }
                }
                if (isSuccess) {
                    call.answerWithRinging()
                    logger.debug(feature,
                        "Answer with ringing id = " + call.id
                    )
                } else {
                    call.declineCall()
                    logger.debug(feature,
                        "Unable to add call with id = " + call.id + ". Call limit reached."
                    )
                }
            } else {
                logger.verbose(feature,
                    "Unable to add call with id = $callId. Account is null."
                )
            }
        }
    }

    override fun getAllActiveCalls(): List<UCall?> {
        return activeCallsStorageTransaction.read { storage -> storage.getCalls() }
    }

    /**
     * Logs even when the store held no call with that id.
     */
    override fun removeBasedOnParentCall(callId: Int) {
        basedOnParentInactiveCallsStorageTransaction.write { calls ->
            calls.removeCall(callId)
            logger.debug(ULogType.SdkFeature.Call, "Remove based in parent call")
        }
    }

    /**
     * Resets only callLimit; no call is removed from either store.
     */
    override fun clearCalls() {
        callLimit = CALL_LIMIT
    }

    /**
     * Returns the first active call whose remotePartyName, read under its lock, equals tag, or
     * null if none matches. A null tag matches a call whose remotePartyName is null.
     */
    override fun findCallByCiscoGuid(tag: String?): UCall? {
        return activeCallsStorageTransaction.read { it.getCalls() }
            .firstOrNull { call -> synchronized(call.lock) { call.remotePartyName } == tag }
    }

    /**
     * Returns the prepared call, or null when there is no account, the limit is reached, or the
     * inactive store already finds callId. The active store's write is held around the inactive
     * one in the same order as destroy and moveBasedOnParentToActiveCalls, although only the
     * inactive store changes.
     */
    override fun createInactiveBasedOnParentCall(callId: Int): UCall? {
        val account = accountStorage.account

        return if (account != null) {
            activeCallsStorageTransaction.write {
            basedOnParentInactiveCallsStorageTransaction.write { basedOnParentInactiveCallStorage ->
                val feature = ULogType.SdkFeature.Call
                if (isCallLimitNotReached && basedOnParentInactiveCallsStorageTransaction.read { baseOnParentInactiveCallsStorage ->
                        baseOnParentInactiveCallsStorage.getCall(
                            callId
                        )
                    } == null) {
                    // prepare new call if id not exist
                    val callStatus = CallStateType.INACTIVE
                    val userAgent = sipConfigStorage.getUserAgent()
                    val callEventHandler = callEventHandler.get()

                    // The call is only stored here; it is neither started nor answered.
                    val call = UCall(
                        account,
                        -1,
                        callId,
                        userAgent,
                        timeFactory,
                        callEventHandler,
                        "",
                        logger
                    )
                    basedOnParentInactiveCallStorage.addCall(call)
                    logger.debug(feature, "New call prepared")
                    // This return leaves only the inner write lambda, and its value becomes the
                    // method's result.
                    return@write call
                } else {
                    logger.debug(feature,
                        "Can't add new transfer call"
                    )
                    return@write null
                }
            }
            }
        } else {
            logger.verbose(ULogType.SdkFeature.Call,
                "Can't create new call without account"
            )
            null
        }
    }

    companion object {
        private const val CALL_LIMIT = 4
    }
}
