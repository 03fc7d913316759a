/*
 * Declares a manager that exposes publisher video configuration as a flow of unspecified type.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.features.IManager

interface IVideoPublisherConfigManager : IManager {

    fun observeConfig(): Flow<*>
}
