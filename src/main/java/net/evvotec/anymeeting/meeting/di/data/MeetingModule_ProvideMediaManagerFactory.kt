/*
 * Supplies the media object: get() builds a MediaManager from the current SocketConnection and
 * IRtcPeerFactory and returns it as IMediaManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.MediaManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideMediaManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>,
    private val factory: Provider<IRtcPeerFactory>
) :
    Factory<IMediaManager> {
  /**
   * The peer factory is requested through the IRtcPeerFactory interface, the same type
   * FireFlowManager receives; every call produces a new manager.
   */
  override fun get(): IMediaManager =
      MediaManager(socketConnection.get(), factory.get())
}
