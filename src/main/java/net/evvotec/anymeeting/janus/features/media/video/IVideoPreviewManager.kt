/*
 * Declares the camera-preview contract on IManager: callers pick a camera, switch the preview on
 * or off and set a filter, and read frames, status and camera state back as flows.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IManager

interface IVideoPreviewManager: IManager {
	fun setCamera(cameraId: String?, isFrontCamera: Boolean?)

	fun getPreviewFrames(): Flow<VideoConnectionInfo?>

	/**
	 * Nullable, unlike IVideoOutManager.getFilter, so observers must handle null.
	 */
	fun getFilter(): StateFlow<VideoFilter?>

	fun getCameraIdState(): StateFlow<String?>

	fun getPreviewStatus(): Flow<Boolean>

	fun setFilter(filter: VideoFilter)

	fun getFrontCameraState(): StateFlow<Boolean?>

	/**
	 * Unlike setCamera, the camera id cannot be null.
	 */
	fun setPreviewEnabled(cameraId: String, enabled: Boolean)
}
