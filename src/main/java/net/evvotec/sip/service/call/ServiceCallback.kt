/*
 * Receives softphone service events and turns them into work on the call interactor held by
 * SoftphoneServiceConnection. Error codes mark or clear call connections, and parking and one
 * error code go out as local broadcasts. Call lists update the stored connections and merge
 * not-ready ones with SIP calls, and quality reports are adjusted to the network. Each handler
 * reads connection.interactor when the event arrives, so nothing happens before startConnection
 * sets it or after closeConnection clears it, apart from the logging in onCallQualityChanged.
 * Moving a connection to a new repository key is done under the interactor's lock, and a call-list
 * pass ends by refreshing call notifications.
 */
package net.evvotec.sip.service.call

import android.content.Intent
import kotlin.concurrent.withLock
import net.evvotec.sip.broadcast.BaseBroadcastReceiver
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.domain.log.call.buildLogMessage
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sipdata.utils.log.AppFeature

/**
 * networkRepository is used only by onCallQualityChanged; every other handler works through
 * connection.interactor.
 */
class ServiceCallback(
    val connection: SoftphoneServiceConnection,
    val networkRepository: INetworkRepository
) : ISoftphoneServiceCallback {
    override fun onCallsError(errorCode: Int) {
        // With no interactor even the log line is skipped; codes other than 1 to 7 are only
        // logged.
        connection.interactor?.also { target ->
            target.getLogger().logObjectDebug("[onCallsError] error code: $errorCode", AppFeature.User.Calls)
            when (errorCode) {
                // connectionError passes mode == 1 to onError, so codes 1 and 2 (mode 1) send
                // true, while codes 3, 4 and 7 (modes 4, 3 and 2) send false. For example, code 4
                // reaches connections matching extra state 1 with onError(4, false).
                1 -> target.forMatchingConnections(listOf(1, 3), action = connectionError(errorCode, 1))
                2 -> target.forMatchingConnections(listOf(1, 3), action = connectionError(errorCode, 1))
                // Codes 3 and 4 filter by conditionExtraStates alone, while codes 1, 2 and 7 pass
                // their list as the first argument.
                3 -> target.forMatchingConnections(conditionExtraStates = listOf(2), action = connectionError(errorCode, 4))
                4 -> target.forMatchingConnections(conditionExtraStates = listOf(1), action = connectionError(errorCode, 3))
                5 -> {
                    // Code 5 stops the registration tone before removing every connection from the
                    // repository.
                    target.registrationToneSwitcher.stop()
                    target.callConnectionRepository.clearConnections()
                }
                // Inside run, context and stopCallService resolve on the interactor; the broadcast
                // carrying the code is sent before the service is stopped.
                6 -> target.run {
                    val intent = Intent("net.evvotec.sip.call_state_broadcast_receiver.action_call_error")
                    intent.putExtra("net.evvotec.sip.call_state_broadcast_receiver.extra_error_code", errorCode)
                    BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
                    stopCallService()
                }
                7 -> target.forMatchingConnections(listOf(4, 2), action = connectionError(errorCode, 2))
                else -> {}
            }
        }
    }

    override fun onCallParked(callId: Int, extension: String?) {
        // A null extension is put into the intent as is; with no interactor there is no context
        // and no broadcast.
        connection.interactor?.let { callInteractor ->
            val intent = Intent("net.evvotec.sip.call_state_broadcast_receiver.action_call_park")
            intent.putExtra("net.evvotec.sip.call_state_broadcast_receiver.extra_extension", extension)
            intent.putExtra("net.evvotec.sip.call_state_broadcast_receiver.extra_call_id", callId)
            BaseBroadcastReceiver.sendLocalBroadcast(callInteractor.context, intent)
        }
    }

    override fun onCallIdsChanged(ciscoGuid: String?, sipCallId: String?) {
        connection.interactor?.apply {
            // A connection is looked up only when both ids are present. rejectCallLocally runs only
            // if findConnection returns a connection.
            if (ciscoGuid != null && sipCallId != null) {
                // Here connection is the call connection found in the repository, shadowing the
                // class property of the same name.
                callConnectionRepository.findConnection(ciscoGuid, sipCallId)?.also { connection ->
                    rejectCallLocally(connection.callInfo, connection.callCreationInfo)
                }
            }
        }
    }

    override fun onCallsListUpdated(callStates: ArrayList<CallState>) {
        connection.interactor?.also { callInteractor ->
            callInteractor.getLogger().logObjectDebug("[onCallStatesChanged] states: $callStates", AppFeature.User.Calls)
            // The flag is true for the whole pass over the call list and is reset to false just
            // before notifications are refreshed.
            callInteractor.stateRingingSkipped.set(true)
            val connectionRepository = callInteractor.callConnectionRepository
            connectionRepository.getAll().forEach { connection ->
                val callInfo = connection.callInfo
                val callState = callInfo.state
                val id = callInfo.id
                // Connections with state 1 or id -4 are left out here and handled by the two merge
                // passes below, so they are not put into state 6 for lacking a SIP call with their
                // id.
                if (callState != 1 && id != -4) {
                    callStates.firstOrNull { it.callId == id }.also { targetCallState ->
                        if (targetCallState?.address == null) {
                            connection.setNewState(6)
                        } else {
                            connection.setIsInConference(
                                targetCallState.isCallInConference,
                                targetCallState.isEncrypted
                            )
                            callInteractor.applyCallState(connection, targetCallState)
                            connection.setDiversionInfo(
                                targetCallState.diversionAddress,
                                targetCallState.diversionName
                            )
                        }
                    }
                }
            }
            // Only the first outgoing connection in state 1 is considered per update, and it is
            // paired with the first SIP call whose callState is 4, not by id; any second such
            // connection is not merged in this pass.
            connectionRepository.getAll()
                .firstOrNull { it.callInfo.state == 1 && it.callInfo.isOutgoing }
                .also { connection ->
                    val lock = callInteractor.lock
                    if (connection != null) {
                        val callInfo = connection.callInfo
                        callInteractor.getLogger().logObjectDebug("Found not ready outgoing call. Trying to merge with call from sip. CallId: ${callInfo.id}")
                        callStates.firstOrNull { it.callState == 4 }.also { callState ->
                            if (callState != null) {
                                callInteractor.getLogger().logObjectDebug("Found outgoing call from sip. Merge it into existing call connection. CallId: ${callState.callId}")
                                // The old key is removed before the connection is stored under the
                                // SIP call id, and applyCallState runs inside the same lock, so
                                // other code holding the lock never sees the connection between
                                // keys or before its state is applied. For example, a connection
                                // is moved to key 12 when the SIP call id is 12.
                                lock.withLock {
                                    connectionRepository.run {
                                        remove(callInfo.id)
                                        putConnection(callState.callId, connection)
                                    }
                                    callInteractor.applyCallState(connection, callState)
                                }
                            } else {
                                callInteractor.getLogger().logObjectDebug("There is no existing call in sip for outgoing call connection.")
                            }
                        }
                    }
                }
            // Only the first connection with id -4 whose state is not 6 is merged per update, and
            // it is matched to a SIP call by ciscoGuid and sipCallId together.
            connectionRepository.getAll()
                .firstOrNull { it.callInfo.id == -4 && it.callInfo.state != 6 }
                .also { connection ->
                    val lock = callInteractor.lock
                    if (connection != null) {
                        val callInfo = connection.callInfo
                        callInteractor.getLogger().logObjectDebug(
                            buildLogMessage(
                                "Found not ready incoming call. Trying to merge with call from sip. ",
                                callInfo.ciscoGuid,
                                callInfo.sipCallId
                            )
                        )
                        callStates.firstOrNull { info ->
                            val ciscoGuidEquals =
                                info.ciscoGuid == callInfo.ciscoGuid && info.sipCallId == callInfo.sipCallId
                            ciscoGuidEquals
                        }.also { callState ->
                            if (callState != null) {
                                callInteractor.getLogger().logObjectDebug(
                                    buildLogMessage(
                                        "Found incoming call from sip. Merge it into existing call connection.",
                                        callInfo.ciscoGuid,
                                        callInfo.sipCallId
                                    )
                                )
                                // Both flags are read from callInfo before the lock and
                                // applyCallState, so the log and the later check use the values
                                // held before the merge.
                                val isStartedAnswering = callInfo.isRemoteHold
                                val isCompletingAnswering = callInfo.isLocalHold
                                callInteractor.getLogger().logObjectDebug(
                                    buildLogMessage(
                                        "Before lock in mergeIncomingCall. isStartedAnswering=$isStartedAnswering, isCompletingAnswering=$isCompletingAnswering",
                                        callInfo.ciscoGuid,
                                        callInfo.sipCallId
                                    )
                                )
                                lock.withLock {
                                    connectionRepository.run {
                                        remove(callInfo.id)
                                        putConnection(callState.callId, connection)
                                    }
                                    callInteractor.applyCallState(connection, callState)
                                }
                                if (isCompletingAnswering) {
                                    callInteractor.getLogger().logObjectDebug(
                                        buildLogMessage(
                                            "The call was already completing, try start answer on sip call now.",
                                            callInfo.ciscoGuid,
                                            callInfo.sipCallId
                                        )
                                    )
                                    // onCompleteAnswering runs after the lock is released and
                                    // after the connection is stored under its SIP call id.
                                    connection.onCompleteAnswering()
                                }
                                // The timer is dropped only when a SIP call was found; with no
                                // match it is left as is.
                                callInteractor.dropNotReadyCallTimer(callInfo)
                            } else {
                                callInteractor.getLogger().logObjectDebug(
                                    buildLogMessage(
                                        "There is no existing call in sip for incoming call connection.",
                                        callInfo.ciscoGuid,
                                        callInfo.sipCallId
                                    )
                                )
                            }
                        }
                    }
                }
            // Notifications are refreshed once, after both merge passes, with false as the
            // argument.
            callInteractor.stateRingingSkipped.set(false)
            callInteractor.updateCallNotifications(false)
        }
    }

    override fun onCallQualityChanged(callQuality: CallQuality?, noRtpMedia: Boolean) {
        // A missing network or noRtpMedia set to true gives UNACCEPTABLE whatever quality was
        // reported; otherwise a poor cellular link overrides it with LOW. For example, network up,
        // noRtpMedia false and an EDGE link give LOW, while on a non-cellular link the reported
        // value, even null, is passed on.
        if (networkRepository.isNetworkAvailable() && !noRtpMedia) {
            if (networkRepository.getNetworkStatus().isNetworkPoor()) {
                connection.logger.logObjectDebug("Poor network, quality=$callQuality")
                connection.interactor?.broadcastCallQuality(CallQuality.LOW)
            } else {
                connection.logger.logObjectDebug("Connection quality=$callQuality")
                connection.interactor?.broadcastCallQuality(callQuality)
            }
        } else {
            connection.logger.logObjectDebug("No network, quality=$callQuality, sendIncorrect=$noRtpMedia")
            connection.interactor?.broadcastCallQuality(CallQuality.UNACCEPTABLE)
        }
    }

    /**
     * The action for connections hit by a SIP state error: each gets the error, and calls that
     * could not be set up (mode 1) are ended with it.
     */
    private fun connectionError(errorCode: Int, mode: Int): (ICallConnection) -> Unit =
        { it.onError(errorCode, mode == 1) }
}

/**
 * A 2G cellular link counts as a poor network.
 */
private fun NetworkStatus.isNetworkPoor(): Boolean =
    (type as? NetworkStatus.Type.Cellular)?.subType in listOf(
        NetworkStatus.Type.Cellular.SubType.GPRS,
        NetworkStatus.Type.Cellular.SubType.EDGE,
        NetworkStatus.Type.Cellular.SubType.CDMA,
        NetworkStatus.Type.Cellular.SubType._1xRTT,
        NetworkStatus.Type.Cellular.SubType.GSM
    )
