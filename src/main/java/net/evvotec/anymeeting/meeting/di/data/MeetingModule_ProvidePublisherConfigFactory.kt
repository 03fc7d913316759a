/*
 * Supplies the video publisher config manager to Dagger. It builds a VideoPublisherConfigManager
 * from the socket connection, the RTC peer factory and the NetworkManagerConfig, all taken from
 * providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoPublisherConfigManager
import net.evvotec.anymeeting.janus.features.media.video.config.VideoPublisherConfigManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvidePublisherConfigFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>,
    val configProvider: Provider<NetworkManagerConfig>
) : Factory<IVideoPublisherConfigManager> {
    /**
     * Each call returns a new manager, and the three arguments go in the order they are fetched.
     * The network manager and subscriber config factories also request this same
     * NetworkManagerConfig type.
     */
    override fun get(): IVideoPublisherConfigManager {
        val socketConnection = socketConnectionProvider.get()
        val peerFactory = peerFactoryProvider.get()
        val config = configProvider.get()
        return VideoPublisherConfigManager(socketConnection, peerFactory, config)
    }
}
