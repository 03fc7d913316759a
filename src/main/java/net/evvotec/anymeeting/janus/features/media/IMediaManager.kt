package net.evvotec.anymeeting.janus.features.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Media feature contract. videoMuteState and screenShareState are mutable state flows, so callers
 * can both read and write them.
 */
interface IMediaManager : IManager {
    val videoMuteState: MutableStateFlow<*>
    val screenShareState: MutableStateFlow<*>
    fun observeVideoMode(): Flow<*>
    fun mediaEvents(): SharedFlow<*>
    fun streamEvents(): SharedFlow<*>
    fun videoEvents(): SharedFlow<*>
    fun mediaErrors(): SharedFlow<*>
    fun setVideoEnabled(enabled: Boolean)
    suspend fun setVideoMode(mode: VideoMode)
}
