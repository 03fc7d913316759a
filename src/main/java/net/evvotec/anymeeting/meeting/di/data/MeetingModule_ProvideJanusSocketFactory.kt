/*
 * Creates the WebSocket for Janus traffic by combining a coroutine dispatcher, the OkHttp client
 * and a named logger with an EventsHandlerJanus in one WebSocketImpl. Unlike the FireFlow socket,
 * it sets no global mapper state.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.coroutines.CoroutineDispatcher
import net.evvotec.anymeeting.janus.data.datasource.android.network.socket.WebSocketImpl
import net.evvotec.anymeeting.janus.data.datasource.network.socket.EventsHandlerJanus
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.logger.LoggerFactory
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideJanusSocketFactory(
    private val module: MeetingModule,
    private val dispatcher: Provider<CoroutineDispatcher>,
    private val client: SocketModule_ProvideOkHttpClientFactory
) :
    Factory<ISocket> {
    override fun get(): ISocket {
        val coroutineDispatcher: CoroutineDispatcher = dispatcher.get()
        val okHttpClient: OkHttpClient = client.get()
        // The same logger instance goes to both the socket and its events handler, so output from
        // both carries the JanusWebSocket name.
        val logger = LoggerFactory.createLogger("JanusWebSocket", "Janus socket")
        return WebSocketImpl(coroutineDispatcher, okHttpClient, logger, EventsHandlerJanus(logger))
    }
}
