package net.evvotec.anymeeting.janus.features.emoji

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.emoji.AttendeeEmoji
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Emoji feature contract. setReactionId accepts null; observeReactions gives the ids of the
 * attendees whose hand is raised.
 */
interface IEmojiManager: IManager {
    fun observeEmojis(): Flow<Boolean>
    fun observeReactions(): Flow<List<Long>>
    fun observeSelectedEmoji(): Flow<Boolean>
    fun emojiEvents(): SharedFlow<AttendeeEmoji>
    fun sendEmoji(reaction: String)
    fun setReactionId(reactionId: Long?)
    fun clearEmojis()
}
