/*
 * Supplies the Node socket to Dagger. It takes a coroutine dispatcher from its provider and an
 * OkHttpClient from the socket module's OkHttp factory, then builds a NodeSocket with a logger
 * created under the tags "SocketIo" and "Node socket".
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.coroutines.CoroutineDispatcher
import net.evvotec.anymeeting.janus.data.datasource.android.network.socket.NodeSocket
import net.evvotec.anymeeting.janus.data.datasource.network.socket.EventsHandlerNode
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.logger.LoggerFactory
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideNodeSocketFactory(
    val module: MeetingModule,
    val dispatcherProvider: Provider<CoroutineDispatcher>,
    val okHttpClientFactory: SocketModule_ProvideOkHttpClientFactory
) : Factory<ISocket> {
    override fun get(): ISocket {
        val dispatcher = dispatcherProvider.get()
        // The client comes from a concrete SocketModule factory instance rather than a Provider,
        // so this class depends directly on that factory type.
        val okHttpClient: OkHttpClient = okHttpClientFactory.get()
        // One logger is created per call and shared by the socket and its EventsHandlerNode, so
        // both write under the same tags.
        val logger = LoggerFactory.createLogger("SocketIo", "Node socket")
        return NodeSocket(dispatcher, okHttpClient, logger, EventsHandlerNode(logger))
    }
}
