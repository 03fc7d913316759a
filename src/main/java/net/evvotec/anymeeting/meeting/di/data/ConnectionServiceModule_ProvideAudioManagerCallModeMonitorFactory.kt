/*
 * Dagger factory producing an AudioManagerCallModeMonitor that wraps the AudioManager taken from
 * its provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.media.AudioManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.AudioManagerCallModeMonitor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideAudioManagerCallModeMonitorFactory(
    val module: ConnectionServiceModule,
    val audioManagerProvider: Provider<AudioManager>
) : Factory<AudioManagerCallModeMonitor> {

    /**
     * Each call asks the provider for the AudioManager again and builds a new monitor; no instance
     * is kept between calls.
     */
    override fun get(): AudioManagerCallModeMonitor {
        return AudioManagerCallModeMonitor(audioManagerProvider.get())
    }
}
