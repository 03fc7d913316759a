package net.evvotec.sip.domain.repository.call

import java.util.ArrayList

import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import net.evvotec.sip.domain.model.call.ICallConnection

interface ICallConnectionRepository {
    /**
     * Lookups return nullable connections, so callers must check each result.
     */
    fun getConnection(id: Int): ICallConnection?
    fun getFirstConnection(): ICallConnection?
    fun getAudioState(code: Int): CallAudioState?
    fun findByGuid(guidSipId: CiscoGuidSipId?): ICallConnection?
    fun createConnection(number: String, profile: String): ICallConnection?
    fun getAll(): Collection<ICallConnection>?
    fun addConnection(iCallConnection: ICallConnection?)
    /**
     * Keyed by an explicit id, while addConnection takes none.
     */
    fun putConnection(id: Int, iCallConnection: ICallConnection?)
    fun remove(id: Int)
    fun clearConnections()
    fun hasConnections(): Boolean
    /**
     * Both the collection and its elements are nullable.
     */
    fun getActiveConnections(): Collection<ICallConnection?>?
    fun getActiveConnection(): ICallConnection?
    fun isEmpty(): Boolean
    fun getConnectionList(): ArrayList<ICallConnection>
    fun releaseConnections()
    /**
     * Declared non-null, unlike getActiveConnection() and getFirstConnection().
     */
    val currentConnection: ICallConnection
    val hasEstablishedCall: Boolean
    val hasRingingCall: Boolean
    val hasHeldCall: Boolean
    val hasOutgoingCall: Boolean
}
