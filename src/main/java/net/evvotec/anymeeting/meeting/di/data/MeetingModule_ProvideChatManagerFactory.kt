/*
 * Dagger factory that supplies ChatManager as IChatManager, built from a SocketConnection alone.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.chat.ChatManager
import net.evvotec.anymeeting.janus.features.chat.IChatManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideChatManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>
) : Factory<IChatManager> {

    /**
     * Each call asks the provider for the socket connection again and builds a new ChatManager;
     * nothing is cached.
     */
    override fun get(): IChatManager {
        return ChatManager(socketConnectionProvider.get())
    }
}
