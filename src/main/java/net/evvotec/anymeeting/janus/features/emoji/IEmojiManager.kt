package net.evvotec.anymeeting.janus.features.emoji

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Emoji feature contract. setReactionId accepts null, and each stream's element type is left
 * undeclared.
 */
interface IEmojiManager: IManager {
    fun observeEmojis(): Flow<*>
    fun observeReactions(): Flow<*>
    fun observeSelectedEmoji(): Flow<*>
    fun emojiEvents(): SharedFlow<*>
    fun sendEmoji(emoji: String)
    fun setReactionId(reactionId: Long?)
    fun clearEmojis()
}
