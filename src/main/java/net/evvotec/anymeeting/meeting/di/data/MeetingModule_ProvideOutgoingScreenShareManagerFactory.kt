/*
 * Supplies the outgoing screen-share manager to Dagger. It builds a ScreenShareOutManager from the
 * socket connection and an RtcConnectionFactory, each taken from its provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareOutManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.ScreenShareOutManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideOutgoingScreenShareManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val connectionFactoryProvider: Provider<RtcConnectionFactory>
) : Factory<IScreenshareOutManager> {
    /**
     * Every call makes a new manager. The connection factory passed in is whatever its provider
     * returns, and that factory is itself built from the socket connection and a peer factory.
     */
    override fun get(): IScreenshareOutManager {
        val socketConnection = socketConnectionProvider.get()
        val rtcConnectionFactory = connectionFactoryProvider.get()
        return ScreenShareOutManager(socketConnection, rtcConnectionFactory)
    }
}
