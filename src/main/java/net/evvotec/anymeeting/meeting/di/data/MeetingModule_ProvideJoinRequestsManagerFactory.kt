/*
 * Supplies the join-request object: get() wraps the current SocketConnection in a new
 * JoinRequestsManager and returns it as IJoinRequestsManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.attendee.IJoinRequestsManager
import net.evvotec.anymeeting.janus.features.attendee.JoinRequestsManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideJoinRequestsManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>
) :
    Factory<IJoinRequestsManager> {
    /**
     * No state is kept between calls, so each get() gives a distinct manager over whatever
     * connection the provider returns.
     */
    override fun get(): IJoinRequestsManager =
        JoinRequestsManager(socketConnection.get())
}
