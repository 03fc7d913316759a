/*
 * Stores call connections keyed by Int id, with lookups by id, by a combined id type or by two
 * string ids, and by call state. Connections can be added with or without an explicit id, removed,
 * cleared or released. They can be listed as a Collection, as an ArrayList, or as ids alone.
 */
package net.evvotec.sip.domain.repository.call

import java.util.ArrayList

import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import net.evvotec.sip.domain.model.call.ICallConnection

interface ICallConnectionRepository {
    fun getConnection(id: Int): ICallConnection?
    fun getFirstConnection(): ICallConnection?
    fun getAudioState(code: Int): CallAudioState?
    fun findByGuid(guidSipId: CiscoGuidSipId): ICallConnection?
    fun findConnection(ciscoGuid: String, sipCallId: String): ICallConnection?
    fun getAll(): Collection<ICallConnection>
    fun addConnection(iCallConnection: ICallConnection)
    /**
     * Takes the key explicitly, unlike addConnection, which is given only the connection.
     */
    fun putConnection(id: Int, iCallConnection: ICallConnection)
    fun remove(id: Int)
    fun clearConnections()
    fun hasConnections(): Boolean
    /**
     * The ids of all connections.
     */
    fun getActiveConnections(): Collection<Int>
    fun getActiveConnection(): ICallConnection?
    fun isEmpty(): Boolean
    fun getConnectionList(): ArrayList<ICallConnection>
    fun releaseConnections()
    /**
     * The connection in state 2, if any.
     */
    fun getCurrentConnection(): ICallConnection?
    fun hasEstablishedCall(): Boolean
    fun hasRingingCall(): Boolean
    fun hasHeldCall(): Boolean
    fun hasOutgoingCall(): Boolean
}
