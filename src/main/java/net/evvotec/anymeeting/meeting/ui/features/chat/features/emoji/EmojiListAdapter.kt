/*
 * Supplies a RecyclerView grid of eight fixed reaction icons, ordered so the list fills column by
 * column while the grid places cells row by row. Both getItemId and onBindViewHolder look up their
 * reaction through getReactionTypeAt, so an item's id always matches the icon bound to it. Each
 * holder gets reactionsPopup as its listener, and a tap passes the reaction and the tapped image
 * to it.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemEmojiBinding
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.view.EmojiViewHolder
import net.evvotec.anymeeting.meeting.ui.features.pager.view.ReactionsPopup
import kotlin.math.ceil

class EmojiListAdapter(
    private val reactionsPopup: ReactionsPopup,
    private val spanCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val reactionTypes = listOf(
        ReactionType.FINE,
        ReactionType.LOVE,
        ReactionType.SAD,
        ReactionType.LAUGHTER,
        ReactionType.WOW,
        ReactionType.THUMBSUP,
        ReactionType.THUMBSDOWN,
        ReactionType.APPLAUSE
    )

    init {
        // Stable ids come from getItemId, which hashes the reaction found at each position.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = reactionTypes.size

    /**
     * A position that maps past the list has no reaction and gets id 0.
     */
    override fun getItemId(position: Int): Long = getReactionTypeAt(position)?.hashCode()?.toLong() ?: 0L

    // Maps a row-major grid position to a column-major list index.
    fun getReactionTypeAt(position: Int): ReactionType? {
        // With spanCount 3, width is ceil(8 / 3) = 3, so position 1 maps to index 3 (LAUGHTER) and
        // position 3 maps to index 1 (LOVE); with spanCount 5, position 4 maps to index 8, which
        // getOrNull turns into null.
        val width = ceil(reactionTypes.size.toDouble() / spanCount).toInt()
        return reactionTypes.getOrNull(position % spanCount * width + position / spanCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reactionType = getReactionTypeAt(position)

        // Holders of other types and positions without a reaction are left unbound.
        if (holder is EmojiViewHolder && reactionType != null) {
            val binding = holder.binding
            binding.emojiImage.setImageResource(reactionType.getIconResId())
            // The click listener is replaced on every bind, so a recycled holder sends the
            // reaction of its current position.
            binding.emojiImage.setOnClickListener {
                holder.listener.onSendEmojiClick(reactionType, binding.emojiImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmojiViewHolder(
            ListItemEmojiBinding.inflate(LayoutInflater.from(parent.context)),
            reactionsPopup
        )
    }

    interface Listener {
        fun onSendEmojiClick(reactionType: ReactionType, view: View)
        fun onHandAction(view: View)
    }
}
