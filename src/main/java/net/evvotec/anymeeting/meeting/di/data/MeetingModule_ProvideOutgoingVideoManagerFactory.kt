/*
 * Supplies the outgoing video manager to Dagger, creating a VideoOutManager from the socket
 * connection and the RtcConnectionFactory taken from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.VideoOutManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideOutgoingVideoManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val connectionFactoryProvider: Provider<RtcConnectionFactory>
) : Factory<IVideoOutManager> {
    /**
     * Takes the same two inputs, in the same order, as the outgoing screen-share factory. A new
     * VideoOutManager is returned on every call.
     */
    override fun get(): IVideoOutManager {
        val socketConnection = socketConnectionProvider.get()
        val rtcConnectionFactory = connectionFactoryProvider.get()
        return VideoOutManager(socketConnection, rtcConnectionFactory)
    }
}
