/*
 * Supplies an RtcConnectionFactory to Dagger, pairing the socket connection with the RTC peer
 * factory taken from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideRtcConnectionFactoryFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>
) : Factory<RtcConnectionFactory> {
    /**
     * The outgoing video and screen-share manager factories take the result as an input. A new one
     * is built on each call.
     */
    override fun get(): RtcConnectionFactory {
        val socketConnection = socketConnectionProvider.get()
        val rtcPeerFactory = peerFactoryProvider.get()
        return RtcConnectionFactory(socketConnection, rtcPeerFactory)
    }
}
