/*
 * Supplies a NetworkBandwidthObserver to Dagger, building it around the Android
 * ConnectivityManager taken from its provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.net.ConnectivityManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.android.network.NetworkBandwidthObserver

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideNetworkBandwidthObserverFactory(
    val module: MeetingModule,
    val connectivityManagerProvider: Provider<ConnectivityManager>
) : Factory<NetworkBandwidthObserver> {
    /**
     * A new observer is built on every call, and the ConnectivityManager is passed in unchanged as
     * its only dependency.
     */
    override fun get(): NetworkBandwidthObserver {
        val connectivityManager = connectivityManagerProvider.get()
        return NetworkBandwidthObserver(connectivityManager)
    }
}
