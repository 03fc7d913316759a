package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.Flow

interface IMediaConnectionsManager : IManager {
    /**
     * Each value is the manager's current set of peer connections; the element type is
     * star-projected (the connection classes are internal), so collectors filter them by type.
     */
    fun observeMediaConnections(): Flow<Collection<*>>
}
