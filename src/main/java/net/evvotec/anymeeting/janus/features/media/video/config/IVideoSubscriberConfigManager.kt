/*
 * Declares a manager for subscriber video configuration: it takes a requested resolution, signals
 * updates through a shared Unit flow and streams simulcast config lists.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfigList
import net.evvotec.anymeeting.janus.features.IManager

interface IVideoSubscriberConfigManager : IManager {

    fun getUpdates(): SharedFlow<Unit>

    fun setResolution(width: Int, height: Int)

    fun observeStatus(): Flow<VideoSimulcastConfigList>
}
