/*
 * Dagger factory that builds an AudioFocusMonitor from the system AudioManager and an
 * AudioManagerCallModeMonitor, both taken from their providers only when get() runs.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.media.AudioManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.AudioFocusMonitor
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.AudioManagerCallModeMonitor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideAudioFocusMonitorFactory(
    val module: ConnectionServiceModule,
    val audioManagerProvider: Provider<AudioManager>,
    val audioModeMonitorProvider: Provider<AudioManagerCallModeMonitor>
) : Factory<AudioFocusMonitor> {

    /**
     * Returns a new AudioFocusMonitor on every call and keeps nothing between calls; the providers
     * are asked in constructor order, audio manager first, then the call-mode monitor.
     */
    override fun get(): AudioFocusMonitor {
        return AudioFocusMonitor(
            audioManagerProvider.get(),
            audioModeMonitorProvider.get()
        )
    }
}
