/*
 * Media feature contract covering video mute, screen share and video mode. It also exposes shared
 * flows for outgoing media events, stream changes, reasons video was disabled and bare error
 * signals.
 */
package net.evvotec.anymeeting.janus.features.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.node.event.SendVideoToFs
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Media feature contract. videoMuteState() and screenShareState() return mutable state flows, so callers
 * can both read and write them.
 */
interface IMediaManager : IManager {
    fun videoMuteState(): MutableStateFlow<Boolean>
    fun screenShareState(): MutableStateFlow<Boolean>
    fun observeVideoMode(): Flow<VideoMode>
    fun mediaEvents(): SharedFlow<SendVideoToFs?>
    fun streamEvents(): SharedFlow<Boolean>
    fun videoEvents(): SharedFlow<VideoDisableReason>
    fun mediaErrors(): SharedFlow<Unit>
    fun setVideoEnabled(value: Boolean)
    /**
     * Unlike setVideoEnabled, this suspends, so callers must invoke it from a coroutine.
     */
    suspend fun setVideoMode(mode: VideoMode)
}
