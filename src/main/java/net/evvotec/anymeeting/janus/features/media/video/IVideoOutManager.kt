/*
 * Declares the outgoing-video contract on top of IMediaConnectionsManager. Callers stop capture,
 * pick a camera and filter, and pause with a reason, and they read camera, filter, pause and
 * stream state back as flows.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IVideoOutManager: IMediaConnectionsManager {

	fun stopCapture()

	/**
	 * Returned as a mutable flow, so any holder can replace the capture manager as well as observe
	 * it.
	 */
	fun getCaptureState(): MutableStateFlow<IVideoCaptureManager?>

	/**
	 * The flow is star-projected, so collectors can only treat its items as Any?.
	 */
	fun getLatestFilterFlow(): Flow<*>

	/**
	 * Both values are nullable: a null camera id keeps the preview camera's.
	 */
	fun setCamera(id: String?, mirror: Boolean?)

	fun getFilterUpdates(): Flow<Boolean>

	fun getStreamFlow(): Flow<VideoConnectionInfo?>

	fun setFilter(type: VideoFilter)

	fun getFrontCameraState(): StateFlow<Boolean?>

	fun getPauseStateFlow(): Flow<Boolean>

	fun setPaused(paused: Boolean, reason: PauseReason)

	fun getCameraIdState(): StateFlow<String?>

	fun getLatestOutputFlow(): Flow<*>

	fun getFilter(): StateFlow<VideoFilter>
}
