package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import net.evvotec.anymeeting.janus.features.IManager

interface IMeetingAnalyticsManager : IManager {
    /**
     * Star-projected, so callers can collect from it but cannot emit into it.
     */
    val eventFlow: MutableSharedFlow<*>

    fun observeState(): Flow<*>
    fun setMeetingId(id: String?)
    fun setAudioEnabled(enabled: Boolean)
    fun setScreenSharing(enabled: Boolean)
    fun setCallRating(rating: Int)
}
