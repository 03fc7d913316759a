/*
 * Supplies a NetworkTypeObserver to Dagger, wrapping the Android ConnectivityManager obtained from
 * its provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.net.ConnectivityManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.android.network.NetworkTypeObserver

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideNetworkConnectionObserverFactory(
    val module: MeetingModule,
    val connectivityManagerProvider: Provider<ConnectivityManager>
) : Factory<NetworkTypeObserver> {
    /**
     * Builds a fresh observer per call. Like the bandwidth observer factory, it depends only on a
     * ConnectivityManager.
     */
    override fun get(): NetworkTypeObserver {
        val connectivityManager = connectivityManagerProvider.get()
        return NetworkTypeObserver(connectivityManager)
    }
}
