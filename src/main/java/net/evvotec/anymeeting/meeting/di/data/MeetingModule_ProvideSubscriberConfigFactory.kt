/*
 * Supplies the video subscriber config manager to Dagger. It builds a VideoSubscriberConfigManager
 * from the socket connection and the NetworkManagerConfig taken from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.features.media.video.config.VideoSubscriberConfigManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideSubscriberConfigFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val configProvider: Provider<NetworkManagerConfig>
) : Factory<IVideoSubscriberConfigManager> {
    /**
     * Unlike the publisher config factory, this one passes no RTC peer factory. Each call still
     * returns a new manager.
     */
    override fun get(): IVideoSubscriberConfigManager {
        val socketConnection = socketConnectionProvider.get()
        val config = configProvider.get()
        return VideoSubscriberConfigManager(socketConnection, config)
    }
}
