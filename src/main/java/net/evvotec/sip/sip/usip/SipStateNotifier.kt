/*
 * Collects SIP sessions and reports them to the listener holder as mapped calls in one batch.
 * Sessions build up through addPendingSession until notifyPendingSessions flushes them. A single
 * pending session is sent as one updated call, and several are sent as a list of state changes.
 */
package net.evvotec.sip.sip.usip

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject
import javax.inject.Singleton

import net.evvotec.sip.domain.model.sip.SipSessionMapper
import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.Session
import net.evvotec.sip.sip.SipEventsListenerHolder

@StabilityInferred(parameters = 0)
@Singleton
class SipStateNotifier @Inject constructor(
    private val listenerHolder: SipEventsListenerHolder,
    private val sessionMapper: SipSessionMapper
) {

    private val sessions = mutableListOf<Session>()

    fun addPendingSession(session: Session) {
        // Sessions that are equal to one already pending are skipped, so each appears once per
        // batch.
        if (sessions.contains(session).not()) {
            sessions.add(session)
        }
    }

    fun notifyPendingSessions() {
        if (sessions.isNotEmpty()) {
            if (sessions.size == 1) {
                val call = sessionMapper.mapCall(sessions.first())
                // The list is emptied before the listener runs, so any session added during the
                // callback starts a new batch.
                sessions.clear()
                listenerHolder.onCallUpdated(call)
            } else {
                val calls: List<Call> = sessions.map { native -> sessionMapper.mapCall(native) }
                sessions.clear()
                listenerHolder.onCallStatesChanged(calls)
            }
        }
    }
}
