/*
 * Combines the bandwidth observer and the connection-type observer into one NetworkObserver. It
 * supplies that to Dagger as the INetworkObserver that the network manager factory requests.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.android.network.NetworkBandwidthObserver
import net.evvotec.anymeeting.janus.data.datasource.android.network.NetworkObserver
import net.evvotec.anymeeting.janus.data.datasource.android.network.NetworkTypeObserver
import net.evvotec.anymeeting.janus.data.datasource.network.INetworkObserver

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideNetworkObserverFactory(
    val module: MeetingModule,
    val bandwidthObserverProvider: Provider<NetworkBandwidthObserver>,
    val typeObserverProvider: Provider<NetworkTypeObserver>
) : Factory<INetworkObserver> {
    /**
     * The bandwidth observer is fetched first, yet NetworkObserver takes the type observer as its
     * first argument. The order here follows the constructor, not the fetch order.
     */
    override fun get(): INetworkObserver {
        val networkBandwidthObserver = bandwidthObserverProvider.get()
        val networkTypeObserver = typeObserverProvider.get()
        return NetworkObserver(networkTypeObserver, networkBandwidthObserver)
    }
}
