package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.features.IManager

interface IMeetingAnalyticsManager : IManager {
    /**
     * The media stats samples; mutable, so holders can emit into it as well.
     */
    fun getEventFlow(): MutableSharedFlow<MediaStats>

    fun observeState(): Flow<Int>
    fun setScreenName(screenName: String)
    fun setLowPowerMode(lowPower: Boolean)
    fun setForeground(foreground: Boolean)
    fun setCallRating(rating: Int)
}
