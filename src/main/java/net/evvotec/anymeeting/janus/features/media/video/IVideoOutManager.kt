package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

internal interface IVideoOutManager: IMediaConnectionsManager {

	fun stopCapture()

	/**
	 * Exposed as mutable, so callers can write the capture state as well as observe it.
	 */
	fun getCaptureState(): MutableStateFlow<Any?>

	fun getLatestFilterFlow(): Flow<*>

	/**
	 * The value is nullable, so null is a valid argument here.
	 */
	fun setFilterOption(filterTag: String, value: Boolean?)

	fun getFilterUpdates(): Flow<*>

	fun getStreamFlow(): Flow<*>

	fun setFilter(filter: VideoFilter)

	fun getVideoFilterState(): StateFlow<*>

	fun getPauseStateFlow(): Flow<*>

	fun setPaused(isPaused: Boolean, reason: PauseReason)

	fun getOutputState(): StateFlow<*>

	fun getLatestOutputFlow(): Flow<*>

	fun getFilter(): StateFlow<*>
}
