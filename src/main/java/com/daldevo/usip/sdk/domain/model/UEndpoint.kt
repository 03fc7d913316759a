/*
 * Extends the pjsua2 Endpoint to track the current transport and to turn native callbacks into
 * suspending waits. onTransportState records each state under a lock and pushes it into one shared
 * flow, and onIpChangeProgress pushes each progress op into another. handleIpChange and
 * releaseTransport start the native operation from onSubscription, then suspend until the matching
 * value arrives: op 7 or state 3. releaseTransport and libDestroy reset transportId and
 * transportState to -1, and rejected incoming calls have their raw message forwarded to the
 * listener.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.extractCiscoGuid
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType.SdkFeature.Call
import com.daldevo.usip.sdk.utils.log.ULogType.SdkFeature.Transport

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Singleton

import kotlin.concurrent.withLock

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription

import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.IpChangeParam
import org.pjsip.pjsua2.OnIpChangeProgressParam
import org.pjsip.pjsua2.OnRejectedIncomingCallParam
import org.pjsip.pjsua2.OnTransportStateParam
import org.pjsip.pjsua2.SipRxData

@Singleton
class UEndpoint(
    val logger: SipLogger,
    private val listener: SipEventListenerSafeHolder
) : Endpoint() {

    /**
     * -1 means no transport, and releaseTransport returns at once while it holds.
     */
    var transportId: Int = -1

    /**
     * Chooses the close path in releaseTransport: UDP closes without waiting, while any other
     * value, null included, may wait for state 3.
     */
    var transportType: UTransportType? = null

    /**
     * Latest state from onTransportState, written under the lock; it is -1 before the first
     * callback and after release or libDestroy.
     */
    var transportState: Int = -1

    /**
     * Guards transportState together with its emit, so releaseTransport's check and subscription
     * see one consistent state.
     */
    private val lock = ReentrantLock()

    /**
     * With no replay and one slot that drops the oldest value, tryEmit never blocks the native
     * callback; values emitted while nobody collects are dropped.
     */
    private val transportStates = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Same setup as transportStates, carrying progress op values for handleIpChange.
     */
    private val ipChangeEvents = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    suspend fun handleIpChange() {
        // Starts the IP change and suspends until the progress callback reports operation 7.
        ipChangeEvents
            .onSubscription {
                // The call is made from onSubscription so the collector is already subscribed when
                // progress arrives. The flow has no replay, so an earlier op 7 would be lost.
                val prm = IpChangeParam().apply {
                    restartListener = false
                    restartLisDelay = 600L
                }
                try {
                    // This resolves to the native handleIpChange taking IpChangeParam, not a
                    // recursive call to the suspend overload.
                    handleIpChange(prm)
                } finally {
                    // prm is a native-backed object; freeing it in finally runs even if the native
                    // call throws.
                    prm.delete()
                }
            }
            .first { it == 7 }
    }

    override fun onTransportState(prm: OnTransportStateParam) {
        super.onTransportState(prm)
        logger.debug(Transport, "Transport state = ${prm.state}, Type = ${prm.type}")
        lock.withLock {
            // Recording and emitting under one lock means a waiter subscribed while holding the
            // lock still receives this state.
            transportState = prm.state
            transportStates.tryEmit(prm.state)
        }
    }

    override fun onIpChangeProgress(prm: OnIpChangeProgressParam) {
        super.onIpChangeProgress(prm)
        logger.debug(Transport, "Ip change progress, op: ${prm.op}, status = ${prm.status}")
        ipChangeEvents.tryEmit(prm.op)
    }

    suspend fun releaseTransport() {
        // No transport to close.
        if (transportId == -1) return
        if (transportType == UTransportType.UDP) {
            logger.info(Transport, "Start transport closing (id: $transportId, type: $transportType, state: $transportState)...")
            transportClose(transportId)
        } else {
            // This uses a manual lock, not withLock, because in the waiting branch the unlock
            // happens inside onSubscription. Holding the lock from the state check until subscription
            // keeps a state-3 callback from landing in between.
            lock.lock()
            logger.info(Transport, "Start transport closing (id: $transportId, type: $transportType, state: $transportState)...")
            // -1 (no callback seen yet) or 3 closes without waiting for an event.
            if (transportState == -1 || transportState == 3) {
                lock.unlock()
                transportClose(transportId)
            } else {
                logger.info(Transport, "Need to wait for transport close event...")
                // The lock is released when collection starts; waits until the transport reports state 3.
                transportStates
                    .onSubscription {
                        lock.unlock()
                        transportClose(transportId)
                    }
                    .first { it == 3 }
            }
        }
        // Reset only after the close, or after state 3 arrives on the waiting path.
        transportId = -1
        transportState = -1
        logger.info(Transport, "Transport closed.")
    }

    override fun onRejectedIncomingCall(param: OnRejectedIncomingCallParam?) {
        super.onRejectedIncomingCall(param)
        // A null param or rdata gives an empty message, which is still logged and forwarded.
        val messageContent = param?.rdata?.useSwig(SipRxData::delete) { wholeMsg }.orEmpty()
        val ciscoGuid = extractCiscoGuid(messageContent)
        logger.verbose(Call, "Incoming call was rejected. Cisco-Guid: $ciscoGuid")
        listener.onRejectedIncomingCall(messageContent)
    }

    override fun libDestroy() {
        super.libDestroy()
        // Resets id and state after the library is torn down; transportType keeps its value.
        transportId = -1
        transportState = -1
    }
}
