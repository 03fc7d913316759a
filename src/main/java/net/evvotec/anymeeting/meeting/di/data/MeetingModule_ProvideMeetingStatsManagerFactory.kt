/*
 * Supplies the meeting statistics manager to Dagger. It builds a new MeetingStatsManager on each
 * get() call from the socket connection and the RTC peer factory taken from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.analytics.IMeetingStatsManager
import net.evvotec.anymeeting.janus.features.analytics.MeetingStatsManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideMeetingStatsManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>
) : Factory<IMeetingStatsManager> {
    /**
     * Nothing is cached here, so repeated calls return distinct managers. Any sharing of the
     * socket connection or peer factory comes from those providers.
     */
    override fun get(): IMeetingStatsManager {
        val socketConnection = socketConnectionProvider.get()
        val peerFactory = peerFactoryProvider.get()
        return MeetingStatsManager(socketConnection, peerFactory)
    }
}
