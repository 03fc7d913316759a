/*
 * Supplies the incoming video object: get() constructs a VideoInManager from the current
 * SocketConnection and RtcConnectionFactory and exposes it as IVideoInManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.video.IVideoInManager
import net.evvotec.anymeeting.janus.features.media.video.VideoInManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideIncomingVideoManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>,
    private val factory: Provider<RtcConnectionFactory>
) :
    Factory<IVideoInManager> {
  /**
   * A new manager is made on each call, and the connection factory is typed as the concrete
   * RtcConnectionFactory, the same type the screen-share factory takes.
   */
  override fun get(): IVideoInManager =
      VideoInManager(socketConnection.get(), factory.get())
}
