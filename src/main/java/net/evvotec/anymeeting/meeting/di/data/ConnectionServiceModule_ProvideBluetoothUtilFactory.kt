/*
 * Dagger factory that constructs BluetoothUtil from a Context and the AudioManager, both read from
 * providers at the moment get() is called.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.content.Context
import android.media.AudioManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothUtil

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideBluetoothUtilFactory(
    val module: ConnectionServiceModule,
    val contextProvider: Provider<Context>,
    val audioManagerProvider: Provider<AudioManager>
) : Factory<BluetoothUtil> {

    /**
     * No caching: each call yields a separate BluetoothUtil with freshly provided arguments.
     */
    override fun get(): BluetoothUtil {
        return BluetoothUtil(
            contextProvider.get(),
            audioManagerProvider.get()
        )
    }
}
