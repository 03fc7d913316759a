/*
 * Keeps the user's live call connections in a concurrent map keyed by call id and answers queries
 * by scanning their callInfo. addConnection keys each entry by the connection's own callInfo.id,
 * while putConnection uses an id the caller supplies, so the same connection can end up under a
 * different key. Lookups return the first match in map iteration order, which ConcurrentHashMap
 * does not tie to insertion order. getAll and getActiveConnections return live views of the map.
 */
package net.evvotec.sip.data.repository.call

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import java.util.concurrent.ConcurrentHashMap

@UserScope
class CallConnectionRepository : ICallConnectionRepository {

    private val connections = ConcurrentHashMap<Int, ICallConnection>()

    override fun getAudioState(state: Int): CallAudioState? {
        // Looks the value up as a call id. If that finds nothing or gives a null audio state, it
        // uses the audio state of whichever connection iteration yields first.
        return getConnection(state)?.currentAudioState ?: connections.values.firstOrNull()
            ?.currentAudioState
    }

    override fun hasConnections(): Boolean = connections.values.any { it.callInfo.isIncoming }

    override fun hasOutgoingCall(): Boolean = connections.values.any { it.callInfo.isActive }

    override fun getActiveConnection(): ICallConnection? = connections.values.firstOrNull {
        it.callInfo.state == 1
    }

    override fun addConnection(connection: ICallConnection) {
        connections[connection.callInfo.id] = connection
    }

    override fun putConnection(callId: Int, connection: ICallConnection) {
        connections[callId] = connection
    }

    override fun getAll(): Collection<ICallConnection> = connections.values

    override fun getConnection(callId: Int): ICallConnection? = connections[callId]

    override fun getFirstConnection(): ICallConnection? {
        // Picks the connection with the lowest state number; for example, states 2 and 6 give the
        // state-2 connection. Returns null when the map is empty.
        return connections.values.minByOrNull { it.callInfo.state }
    }

    override fun findByGuid(ids: CiscoGuidSipId): ICallConnection? {
        return findConnection(ids.ciscoGuid, ids.sipCallId)
    }

    override fun getConnectionList(): ArrayList<ICallConnection> {
        // Builds a new list, so callers can change it without affecting the map.
        return connections.values.filterTo(ArrayList()) {
            it.callInfo.extraState == 3
        }
    }

    override fun clearConnections() {
        connections.values.forEach {
            it.setIsCalling(false)
        }
    }

    override fun getActiveConnections(): Collection<Int> {
        return connections.keys
    }

    override fun hasEstablishedCall(): Boolean {
        return connections.values.any { it.callInfo.state == 2 }
    }

    override fun hasRingingCall(): Boolean {
        return connections.values.any {
            it.callInfo.state == 1 || it.callInfo.state == 3
        }
    }

    override fun hasHeldCall(): Boolean {
        return connections.values.any { it.callInfo.state != 6 }
    }

    override fun getCurrentConnection(): ICallConnection? {
        return connections.values.firstOrNull { it.callInfo.state == 2 }
    }

    override fun releaseConnections() {
        // Calls onDropLocally on each connection whose state is not 6. Entries stay in the map
        // until remove is called.
        connections.values.forEach { connection ->
            if (connection.callInfo.state != 6) {
                connection.onDropLocally()
            }
        }
    }

    override fun isEmpty(): Boolean = connections.isEmpty()

    /**
     * Both identifiers must match exactly; findByGuid delegates here.
     */
    override fun findConnection(ciscoGuid: String, sipCallId: String): ICallConnection? {
        return connections.values.firstOrNull {
            it.callInfo.ciscoGuid == ciscoGuid && it.callInfo.sipCallId == sipCallId
        }
    }

    override fun remove(callId: Int) {
        connections.remove(callId)
    }
}
