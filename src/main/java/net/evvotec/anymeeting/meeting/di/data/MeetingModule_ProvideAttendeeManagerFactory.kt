/*
 * Dagger factory that supplies AttendeeManager as IAttendeeManager. Unlike the annotation and
 * audio factories, it takes an IRtcPeerFactory rather than an RtcConnectionFactory, alongside the
 * SocketConnection.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.features.attendee.AttendeeManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideAttendeeManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val peerFactoryProvider: Provider<IRtcPeerFactory>
) : Factory<IAttendeeManager> {

    /**
     * Creates a new AttendeeManager per call and pulls both dependencies, socket first, from their
     * providers each time.
     */
    override fun get(): IAttendeeManager {
        return AttendeeManager(
            socketConnectionProvider.get(),
            peerFactoryProvider.get()
        )
    }
}
