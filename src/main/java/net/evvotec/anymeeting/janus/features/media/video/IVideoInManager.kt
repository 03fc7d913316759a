package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

internal interface IVideoInManager: IMediaConnectionsManager {

	fun setLocalVideoEnabled(enabled: Boolean)

	fun setGridPage(index: Int)

	fun setGridPageSize(new: Int)

	fun getGridPageData(index: Int): Flow<*>

	fun getVideoStateFlow(): Flow<*>

	fun getStreamFlow(): Flow<*>

	fun getPauseStateFlow(): Flow<*>

	fun setPaused(isPaused: Boolean, reason: PauseReason)

	/**
	 * Returned as a mutable flow, so any holder can overwrite the page state as well as observe
	 * it; the value may be null.
	 */
	fun getGridPageState(): MutableStateFlow<Any?>
}
