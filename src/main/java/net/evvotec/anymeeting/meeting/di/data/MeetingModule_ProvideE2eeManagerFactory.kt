/*
 * Dagger factory that exposes E2eeManager through IE2eeManager, built from a SocketConnection and
 * an IRtcPeerFactory, the same pair of dependencies the attendee factory takes.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.settings.E2eeManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideE2eeManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>
) : Factory<IE2eeManager> {

    /**
     * A new E2eeManager results from each call; the socket is resolved before the peer factory,
     * matching constructor order.
     */
    override fun get(): IE2eeManager {
        return E2eeManager(
            socketConnectionProvider.get(),
            peerFactoryProvider.get()
        )
    }
}
