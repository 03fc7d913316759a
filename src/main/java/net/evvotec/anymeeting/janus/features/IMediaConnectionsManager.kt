package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.Flow

interface IMediaConnectionsManager : IManager {
    /**
     * Star-projected, so collectors receive values as Any? and must cast them.
     */
    fun observeMediaConnections(): Flow<*>
}
