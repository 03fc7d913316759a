/*
 * Converts attendee emoji updates into EmojiReaction values that carry the attendee id, the name
 * and the matched type. Only emojis whose reaction string matches a ReactionType value are
 * emitted, and a null emoji or a null reaction emits nothing.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.emoji.AttendeeEmoji
import net.evvotec.anymeeting.meeting.domain.model.conference.EmojiReaction
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType

class EmojiReactionCollector(
    private val downstream: FlowCollector<EmojiReaction>,
    private val repository: MeetingRepository,
) : FlowCollector<AttendeeEmoji?> {

    override suspend fun emit(value: AttendeeEmoji?) {
        val reaction = value?.reaction?.let {
            // Searches every ReactionType entry in declaration order, and the first whose value
            // equals the reaction wins.
            ReactionType.values().find { type -> type.value == it }
        }?.let { type ->
            EmojiReaction(
                attendeeId = value.attendantId,
                attendeeName = value.attendantName,
                reactionType = type,
            )
        }
        // Emojis without a known reaction type are skipped
        if (reaction != null) {
            downstream.emit(reaction)
        }
    }
}
