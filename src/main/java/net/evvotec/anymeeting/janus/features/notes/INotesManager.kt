/*
 * Declares a manager contract to send notes to a recipient and to observe notes and recipients as
 * flows.
 */
package net.evvotec.anymeeting.janus.features.notes

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.features.IManager

interface INotesManager : IManager {
    suspend fun sendNotesToRecipient(recipient: NotesRecipient)

    /**
     * The element type is Flow<*>, so collectors must cast each emitted item themselves.
     */
    fun observeNotes(): Flow<*>

    fun observeNotesRecipients(): Flow<*>
}
