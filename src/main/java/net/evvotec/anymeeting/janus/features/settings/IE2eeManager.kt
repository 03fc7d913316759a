package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.features.IManager

interface IE2eeManager : IManager {
    fun observeParticipantKeys(): Flow<*>

    /**
     * startE2ee and the key calls suspend, so callers need a coroutine.
     */
    suspend fun startE2ee()

    fun observeE2eeEnabled(): Flow<*>

    suspend fun saveEncryptionKey(keyId: String, value: String)

    suspend fun loadKey(keyId: String)

    fun observeKeyErrors(): Flow<*>

    fun observeVerificationCodes(): Flow<*>

    fun observeSafetyNumbers(): Flow<*>

    fun observeE2eeStatus(): Flow<*>
}
