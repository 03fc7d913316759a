/*
 * Dagger factory that supplies RtcAudioManager as the janus IAudioManager. This is a separate type
 * from the Android AudioManager that the ConnectionServiceModule factories inject.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.audio.RtcAudioManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideAudioManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val connectionFactoryProvider: Provider<RtcConnectionFactory>
) : Factory<IAudioManager> {

    /**
     * Returns a new RtcAudioManager per call, built from the provided SocketConnection and
     * RtcConnectionFactory, fetched in that order.
     */
    override fun get(): IAudioManager {
        return RtcAudioManager(
            socketConnectionProvider.get(),
            connectionFactoryProvider.get()
        )
    }
}
