/*
 * Supplies the meeting's network manager to Dagger. On each get() call it pulls a socket
 * connection, a speed test, a network observer and a network manager config from their providers,
 * then builds a new MeetingNetworkManager from them.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.INetworkObserver
import net.evvotec.anymeeting.janus.data.datasource.network.ISpeedTest
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.MeetingNetworkManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideMeetingNetworkManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val speedTestProvider: Provider<ISpeedTest>,
    val networkObserverProvider: Provider<INetworkObserver>,
    val configProvider: Provider<NetworkManagerConfig>
) : Factory<IMeetingNetworkManager> {
    /**
     * The providers are read in one order but passed in another. The constructor takes the network
     * observer before the speed test, so keep this argument order if the lines above are
     * reordered.
     */
    override fun get(): IMeetingNetworkManager {
        val socketConnection = socketConnectionProvider.get()
        val speedTest = speedTestProvider.get()
        val networkObserver = networkObserverProvider.get()
        val config = configProvider.get()
        return MeetingNetworkManager(socketConnection, networkObserver, speedTest, config)
    }
}
