/*
 * Dagger factory that supplies an AnnotationInManager, typed as IAnnotationInManager, wired to a
 * SocketConnection and an RtcConnectionFactory.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.media.annotation.AnnotationInManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationInManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideAnnotationInManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>,
    val connectionFactoryProvider: Provider<RtcConnectionFactory>
) : Factory<IAnnotationInManager> {

    /**
     * Returns a new manager on every call. The socket is fetched before the connection factory,
     * matching constructor order, and callers see only the interface, so the concrete class can be
     * swapped here without changing them.
     */
    override fun get(): IAnnotationInManager {
        return AnnotationInManager(
            socketConnectionProvider.get(),
            connectionFactoryProvider.get()
        )
    }
}
