/*
 * Binds a peer connection to a coroutine scope: it observes events, turns SIP commands into jobs
 * with only the newest one running, restarts ICE on candidate-gathering or ICE-error states unless
 * recovery is already underway, then sends Connect.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import net.evvotec.anymeeting.janus.util.collectIn

internal suspend fun PeerConnectionBase.startInScope(scope: CoroutineScope) {
    this.scope = scope
    eventFlow.collectIn(scope, ::observeEvents)
    var processCommandsJob: Job? = null
    // Commands for which handleCommand yields null are dropped, so they never cancel the running
    // job.
    sipCommands.mapNotNull(::handleCommand)
        .collectIn(scope) { newCommandJob ->
            // Only the job of the latest command is kept alive
            processCommandsJob?.cancel()
            processCommandsJob = newCommandJob
            newCommandJob.start()
        }
    connectionState
        .onCompletion {
            // A normal completion gives a null cause, so the recovery callbacks get a new
            // CancellationException instead.
            handleRecoveryCallbacks(it ?: object : CancellationException() {})
        }
        .collectIn(scope) {
            when (it) {
                // Checking isRecovering stops a second ICE restart from starting while one is
                // underway.
                DeviceNetworkState.CandidateGathering, DeviceNetworkState.ErrorIce -> if (!isRecovering.value) {
                    startRestartIce()
                }

                else -> Unit
            }
        }
    sendSipCommand(SipCommand.Connect)
}
