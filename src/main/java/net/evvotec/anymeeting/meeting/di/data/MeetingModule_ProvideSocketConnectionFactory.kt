/*
 * Supplies the socket connection to Dagger. It combines three ISocket instances, held here as
 * node, janus and fireFlow, with a remote config flag into a SocketConnectionImpl.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnectionImpl
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideSocketConnectionFactory(
    val module: MeetingModule,
    val nodeSocketProvider: Provider<ISocket>,
    val janusSocketProvider: Provider<ISocket>,
    val fireFlowSocketProvider: Provider<ISocket>
) : Factory<SocketConnection> {
    /**
     * All three providers share the ISocket type, so only constructor position tells them apart,
     * and they are passed in the order they are fetched. The reclaimJanusSession flag is read from
     * RemoteConfig on every get() call, so each connection keeps the value current when it was
     * built.
     */
    override fun get(): SocketConnection {
        val nodeSocket = nodeSocketProvider.get()
        val janusSocket = janusSocketProvider.get()
        val fireFlowSocket = fireFlowSocketProvider.get()
        val reclaimJanusSession = RemoteConfig.getBoolean("reclaimJanusSession")
        return SocketConnectionImpl(nodeSocket, janusSocket, fireFlowSocket, reclaimJanusSession)
    }
}
