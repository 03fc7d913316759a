/*
 * Dagger factory for the outgoing counterpart, building AnnotationOutManager behind
 * IAnnotationOutManager from a SocketConnection and an RtcConnectionFactory.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.annotation.AnnotationOutManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationOutManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideAnnotationOutManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val connectionFactoryProvider: Provider<RtcConnectionFactory>
) : Factory<IAnnotationOutManager> {

    /**
     * Constructs a fresh AnnotationOutManager each time get() runs. Its dependencies come from the
     * providers in constructor order, and only the interface type leaves this method, so consumers
     * do not depend on the concrete class.
     */
    override fun get(): IAnnotationOutManager {
        return AnnotationOutManager(
            socketConnectionProvider.get(),
            connectionFactoryProvider.get()
        )
    }
}
