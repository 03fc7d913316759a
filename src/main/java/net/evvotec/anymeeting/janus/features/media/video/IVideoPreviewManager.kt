package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Public and based on IManager, unlike the internal in and out managers.
 */
interface IVideoPreviewManager: IManager {
	fun setFilterOption(filterTag: String?, value: Boolean?)

	fun getPreviewFrames(): Flow<VideoConnectionInfo?>

	fun getPreviewState(): StateFlow<VideoFilter?>

	fun getPreviewFlow(): StateFlow<String?>

	fun getPreviewStatus(): Flow<Boolean>

	fun setFilter(filter: VideoFilter)

	fun getFilterState(): StateFlow<Boolean?>

	/**
	 * Unlike setFilterOption, this value cannot be null.
	 */
	fun setFilterFlag(filterTag: String, value: Boolean)
}
