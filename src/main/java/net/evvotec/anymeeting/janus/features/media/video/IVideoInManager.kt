package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IVideoInManager: IMediaConnectionsManager {

	fun setLocalVideoEnabled(isEnabled: Boolean)

	fun setGridPage(pageIndex: Int)

	fun setGridPageSize(size: Int)

	fun getGridPageData(pageIndex: Int): Flow<List<VideoConnectionInfo>>

	fun getVideoStateFlow(): Flow<VideoConnectionInfo?>

	fun getStreamFlow(): Flow<List<VideoConnectionInfo>>

	fun getPauseStateFlow(): Flow<Boolean>

	fun setPaused(isPaused: Boolean, reason: PauseReason)

	/**
	 * Returned as a mutable flow, so any holder can overwrite the page state as well as observe
	 * it: (page index, page size).
	 */
	fun getGridPageState(): MutableStateFlow<Pair<Int, Int>>
}
