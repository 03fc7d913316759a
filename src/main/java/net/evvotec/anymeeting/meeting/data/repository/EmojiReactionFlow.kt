/*
 * Presents a flow of raw attendee emojis as a flow of EmojiReaction. Each collect call runs the
 * upstream through an EmojiReactionCollector, so unmatched or null emojis never reach the caller.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.emoji.AttendeeEmoji
import net.evvotec.anymeeting.meeting.domain.model.conference.EmojiReaction

class EmojiReactionFlow(
    private val upstream: Flow<AttendeeEmoji?>,
    private val repository: MeetingRepository
) : Flow<EmojiReaction> {

    override suspend fun collect(
        collector: FlowCollector<EmojiReaction>
    ) {
        upstream.collect(
            EmojiReactionCollector(
                collector,
                repository,
            )
        )
    }
}
