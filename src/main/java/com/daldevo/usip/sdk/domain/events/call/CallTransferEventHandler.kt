/*
 * Handles the two call-transfer events that pjsua2 reports: a transfer request on a call and
 * status updates on that transfer (NOTIFY). For a request it asks the repository for an inactive
 * call derived from the transferred call, and it answers 202 Accepted with that call or 486 Busy
 * Here without one. For a status update it maps the SIP status code to a CallTransferStatusType.
 * It then moves the call's state between ACTIVE, TRANSFER_PROGRESS and TRANSFERRED under a lock on
 * the handler, and it notifies the listener only when the state actually changes. Every event is
 * logged at debug level.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.model.CallStateType
import com.daldevo.usip.sdk.domain.model.CallTransferStatusType
import com.daldevo.usip.sdk.domain.model.UCallTransferRequestParam
import com.daldevo.usip.sdk.domain.model.UCallTransferStatusParam
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.pjsip_status_code

internal class CallTransferEventHandler(
    private val callRepository: CallRepository,
    private val listener: SipEventListenerSafeHolder,
    private val logger: SipLogger
) : EventHandler {

    override fun handleEvent(eventData: Any) {
        when (eventData) {
            is UCallTransferRequestParam -> {
                val callId = eventData.call.id
                // A null result means no call could be created for the transfer target, so the
                // request is refused below.
                val call = callRepository.createInactiveBasedOnParentCall(callId)
                val prm = eventData.param
                if (call != null) {
                    // setNewCall gives pjsua2 the call object to use for the transfer target
                    // alongside the 202 answer.
                    prm.statusCode = pjsip_status_code.PJSIP_SC_ACCEPTED
                    prm.setNewCall(call)
                } else {
                    prm.statusCode = pjsip_status_code.PJSIP_SC_BUSY_HERE
                }

                logger.debug(
                    type = ULogType.SdkFeature.CallTransferEvent,
                    message = "CallTransferEventHandler transfer request event for call with callId = $callId" +
                            "\nprm.statusCode = ${prm.statusCode}" +
                            "\nprm.dstUri = ${prm.dstUri}"
                )
            }
            is UCallTransferStatusParam -> {
                val call = eventData.call
                val callId = call.id
                val prm = eventData.param

                // Only the final NOTIFY can end the transfer. For example, 200 in the final notify
                // gives SUCCESS, 180 in an interim one gives ACCEPTED, and 183 in an interim one
                // gives TRY_CONNECT.
                val statusType = if (prm.finalNotify) {
                    transferStatus(prm.statusCode)
                } else {
                    transferStatusForIncompleteMsg(prm.statusCode)
                }

                when (statusType) {
                    CallTransferStatusType.SUCCESS -> {
                        // One lock on the handler covers all calls, so the state check and update
                        // are atomic and concurrent status events cannot notify twice.
                        synchronized(this) {
                            // A success reported while the call is still ACTIVE, with no progress
                            // seen, changes nothing.
                            if (call.state == CallStateType.TRANSFER_PROGRESS) {
                                listener.notifyTransferred(callId)
                                call.state = CallStateType.TRANSFERRED
                            }
                        }
                    }
                    CallTransferStatusType.ACCEPTED -> {
                        synchronized(this) {
                            // Repeated interim notifies, such as 100 followed by 180, report
                            // progress only once.
                            if (call.state != CallStateType.TRANSFER_PROGRESS) {
                                listener.notifyTransferProgress(callId)
                                call.state = CallStateType.TRANSFER_PROGRESS
                            }
                        }
                    }
                    CallTransferStatusType.FAILURE -> {
                        synchronized(this) {
                            val state = call.state
                            // A failure is reported if a transfer was in progress, or if the call
                            // is still ACTIVE and the code is 404 or 606. For example, a final 603
                            // on an ACTIVE call is ignored.
                            val shouldNotify = state == CallStateType.TRANSFER_PROGRESS ||
                                    (state == CallStateType.ACTIVE &&
                                            (prm.statusCode == pjsip_status_code.PJSIP_SC_NOT_FOUND ||
                                                    prm.statusCode == pjsip_status_code.PJSIP_SC_NOT_ACCEPTABLE_ANYWHERE))
                            if (shouldNotify) {
                                listener.onTransferFailed(callId, prm.statusCode, prm.reason)
                                // Returning to ACTIVE lets a later transfer on the same call start
                                // over.
                                call.state = CallStateType.ACTIVE
                            }
                        }
                    }
                    // Only interim notifies with codes not listed in
                    // transferStatusForIncompleteMsg land here, and they leave the state
                    // unchanged.
                    CallTransferStatusType.TRY_CONNECT -> {
                        // Do nothing
                    }
                }

                logger.debug(
                    type = ULogType.SdkFeature.CallTransferEvent,
                    message = "CallTransferEventHandler transfer status change event for call with callId = $callId" +
                            "\nprm.statusCode = ${prm.statusCode}" +
                            "\nprm.reason = ${prm.reason}" +
                            "\nprm.cont = ${prm.cont}" +
                            "\nprm.finalNotify = ${prm.finalNotify}"
                )
            }
            else -> {
                // Any other payload type means the event was routed to the wrong handler, and the
                // exception goes to the caller.
                throw IllegalStateException(
                    "Unsupported event data type ${eventData::class.java.simpleName}"
                )
            }
        }
    }

    /**
     * In a final notify, only 200 and 202 count as success; every other code, including 1xx, is a
     * failure.
     */
    private fun transferStatus(statusCode: Int): CallTransferStatusType {
        return when (statusCode) {
            pjsip_status_code.PJSIP_SC_OK,
            pjsip_status_code.PJSIP_SC_ACCEPTED -> {
                CallTransferStatusType.SUCCESS
            }
            else -> {
                CallTransferStatusType.FAILURE
            }
        }
    }

    // Before the final NOTIFY, known progress codes mean the transfer has been accepted
    private fun transferStatusForIncompleteMsg(statusCode: Int): CallTransferStatusType {
        return when (statusCode) {
            pjsip_status_code.PJSIP_SC_TRYING,
            pjsip_status_code.PJSIP_SC_RINGING,
            pjsip_status_code.PJSIP_SC_OK,
            pjsip_status_code.PJSIP_SC_ACCEPTED -> {
                CallTransferStatusType.ACCEPTED
            }
            else -> {
                // Other interim codes, e.g. 183, neither advance nor fail the transfer.
                CallTransferStatusType.TRY_CONNECT
            }
        }
    }

    /**
     * The handler keeps no state of its own to release.
     */
    override fun clear() {
        // do nothing
    }
}
