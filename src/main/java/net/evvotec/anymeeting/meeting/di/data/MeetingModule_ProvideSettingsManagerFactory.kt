/*
 * Supplies the settings manager to Dagger, creating a SettingsManager from the socket connection
 * and the RTC peer factory obtained from their providers.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.features.settings.SettingsManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideSettingsManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>
) : Factory<ISettingsManager> {
    /**
     * A new SettingsManager is made per call. It takes the same two inputs, in the same order, as
     * the stats manager factory.
     */
    override fun get(): ISettingsManager {
        val socketConnection = socketConnectionProvider.get()
        val peerFactory = peerFactoryProvider.get()
        return SettingsManager(socketConnection, peerFactory)
    }
}
