/*
 * Supplies the FireFlow analytics object: get() builds a new FireFlowManager from a
 * SocketConnection and an IRtcPeerFactory, both read from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.analytics.FireFlowManager
import net.evvotec.anymeeting.janus.features.analytics.IFireFlowManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideFireFlowManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>,
    private val factory: Provider<IRtcPeerFactory>
) :
    Factory<IFireFlowManager> {
    /**
     * Arguments are pulled in constructor order, socket connection first and peer factory second;
     * nothing is cached here, so two calls give two separate managers.
     */
    override fun get(): IFireFlowManager = FireFlowManager(
        socketConnection.get(),
        factory.get()
    )
}
