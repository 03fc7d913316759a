/*
 * Supplies the incoming screen-share object: get() builds a ScreenshareInManager over a
 * SocketConnection and an RtcConnectionFactory and returns it as IScreenshareInManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.ScreenshareInManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideIncomingScreenshareManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>,
    private val factory: Provider<RtcConnectionFactory>
) :
    Factory<IScreenshareInManager> {
  /**
   * Both dependencies come from providers that are read at call time, in argument order; this
   * factory keeps no instance, so each get() yields a separate manager.
   */
  override fun get(): IScreenshareInManager =
      ScreenshareInManager(socketConnection.get(), factory.get())
}
