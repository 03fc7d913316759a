/*
 * Dagger factory that assembles an AudioStreamManager from the system AudioManager, an
 * AudioFocusMonitor and an ICallsMonitor. Those last two come from the focus-monitor and
 * calls-monitor factories of this module, so it sits at the top of that audio chain.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.media.AudioManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.AudioFocusMonitor
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.ICallsMonitor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideAudioStreamManagerFactory(
    val module: ConnectionServiceModule,
    val audioManagerProvider: Provider<AudioManager>,
    val audioFocusMonitorProvider: Provider<AudioFocusMonitor>,
    val callsMonitorProvider: Provider<ICallsMonitor>
) : Factory<AudioStreamManager> {

    /**
     * Builds a new manager per call, resolving providers in constructor order.
     */
    override fun get(): AudioStreamManager {
        return AudioStreamManager(
            audioManagerProvider.get(),
            audioFocusMonitorProvider.get(),
            callsMonitorProvider.get()
        )
    }
}
