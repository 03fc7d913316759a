/*
 * Keeps the active calls by id behind a read-write lock, so lookups can run together while adds,
 * removals and clear each run alone.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCall
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class UActiveCallsStorage : CallStorage {

    private val lock = ReentrantReadWriteLock()
    /**
     * Insertion order is kept; adding a call whose id is already present replaces it in its old
     * position.
     */
    private val callsById = LinkedHashMap<Int, UCall>()

    override fun addCall(call: UCall) {
        lock.write {
            callsById[call.id] = call
        }
    }

    override fun removeCall(callId: Int) {
        lock.write {
            callsById.remove(callId)
        }
    }

    override fun getCalls(): List<UCall> {
        lock.read {
            // Returns a copy taken under the read lock, so callers can iterate it after the lock
            // is released.
            return callsById.values.toList()
        }
    }

    override fun clear() {
        lock.write {
            callsById.clear()
        }
    }

    override fun getCall(callId: Int) = lock.read { callsById[callId] }

    override fun getSize(): Int = lock.read {
        callsById.size
    }
}
