package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.features.IManager

interface IJoinRequestsManager : IManager {

    /**
     * Gets current join requests
     */
    fun getJoinRequests(): Flow<@JvmSuppressWildcards JoinRequest>

    /**
     * Gets current join request count
     */
    fun observeJoinRequestsCount(): Flow<Int>

    /**
     * Sets requests locked
     */
    suspend fun setRequestsLocked(locked: Boolean)

    /**
     * Loads join requests
     */
    suspend fun loadJoinRequests()

    /**
     * Clears join requests
     */
    fun clearJoinRequests()

    /**
     * Updates join request
     */
    suspend fun updateJoinRequest(id: String, role: String)

    /**
     * Accepts join request
     */
    suspend fun acceptJoinRequest(id: String, role: String)

    /**
     * Rejects join request
     */
    suspend fun rejectJoinRequest(id: String)
}
