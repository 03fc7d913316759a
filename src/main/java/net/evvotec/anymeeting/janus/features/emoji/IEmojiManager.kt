package net.evvotec.anymeeting.janus.features.emoji

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.emoji.AttendeeEmoji
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Emoji feature contract. lowerHand accepts null; observeRaisedHands gives the ids of the
 * attendees whose hand is raised.
 */
interface IEmojiManager: IManager {
    fun observeReactionsEnabled(): Flow<Boolean>
    fun observeRaisedHands(): Flow<List<Long>>
    fun observeHandRaised(): Flow<Boolean>
    fun emojiEvents(): SharedFlow<AttendeeEmoji>
    fun sendEmoji(reaction: String)
    fun lowerHand(attendeeId: Long?)
    fun raiseHand()
}
