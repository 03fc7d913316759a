/*
 * Supplies the notes manager to Dagger by building a NotesManager around the socket connection
 * from its provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.notes.INotesManager
import net.evvotec.anymeeting.janus.features.notes.NotesManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideNotesManagerFactory(
    val module: MeetingModule,
    val socketConnectionProvider: Provider<SocketConnection>
) : Factory<INotesManager> {
    /**
     * Each call constructs a new NotesManager, and the socket connection is its only dependency.
     */
    override fun get(): INotesManager {
        val socketConnection = socketConnectionProvider.get()
        return NotesManager(socketConnection)
    }
}
