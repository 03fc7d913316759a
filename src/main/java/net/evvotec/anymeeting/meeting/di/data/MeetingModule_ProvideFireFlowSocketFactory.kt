/*
 * Creates the WebSocket used for FireFlow traffic. Before building it, get() writes the
 * environment name and a meeting URL base into static fields of FireFlowMapper. It then joins a
 * coroutine dispatcher, the OkHttp client, a named logger and an EventsHandlerFireFly in one
 * WebSocketImpl.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.coroutines.CoroutineDispatcher
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.janus.data.datasource.android.network.socket.WebSocketImpl
import net.evvotec.anymeeting.janus.data.datasource.network.socket.EventsHandlerFireFly
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.anymeeting.janus.data.model.mapper.FireFlowMapper
import net.evvotec.logger.LoggerFactory
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideFireFlowSocketFactory(
    private val module: MeetingModule,
    private val dispatcher: Provider<CoroutineDispatcher>,
    private val client: SocketModule_ProvideOkHttpClientFactory
) :
    Factory<ISocket> {
    /**
     * The mapper fields are global, so each call overwrites them with whatever EnvConfig holds at
     * that time, and this affects every user of FireFlowMapper.
     */
    override fun get(): ISocket {
        val coroutineDispatcher: CoroutineDispatcher = dispatcher.get()
        val okHttpClient: OkHttpClient = client.get()
        // The mapper takes its environment settings before the socket is created
        FireFlowMapper.env = EnvConfig.environmentName
        // The path is the fixed prefix followed directly by EnvConfig.host with no separator
        // added, so the host value is expected to be a bare host name.
        FireFlowMapper.path = "https://meeting.".plus(EnvConfig.host)
        val logger = LoggerFactory.createLogger("FireFlowSocket", "FireFlow socket")
        return WebSocketImpl(coroutineDispatcher, okHttpClient, logger, EventsHandlerFireFly())
    }
}
