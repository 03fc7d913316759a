package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.IManager

interface IE2eeManager : IManager {
    /** The meeting's e2ee user limit, null when the server gives none. */
    fun observeE2eeMaxUsers(): Flow<Int?>

    /**
     * disableE2ee and the key calls suspend, so callers need a coroutine.
     */
    suspend fun disableE2ee()

    /** The current key, null when none is set. */
    fun observeE2eeKey(): Flow<String?>

    suspend fun enableE2ee(key: String, salt: String)

    suspend fun verifyE2eeKey(key: String)

    /** The e2ee state, once one is known. */
    fun observeE2eeState(): Flow<E2eeState>

    /** True while the state holds a salt. */
    fun observeHasSalt(): Flow<Boolean>

    /** True while the state holds a key. */
    fun observeHasKey(): Flow<Boolean>

    /** True when the server offers e2ee (the default when it does not say). */
    fun observeE2eeAvailable(): Flow<Boolean>
}
