package net.evvotec.anymeeting.meeting.data.datasource.hardware.call

import kotlinx.coroutines.flow.Flow

/**
 * Lets callers observe call state without knowing how it is detected.
 */
interface ICallsMonitor {
    /**
     * Emits true while a phone call is active.
     */
    fun observeCallState(): Flow<Boolean>
}
