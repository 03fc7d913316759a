/*
 * Shows smart reply suggestions as chips in a RecyclerView and passes a tapped suggestion to the
 * chat fragment. setSuggestions replaces the backing list and lets DiffUtil send the change
 * notifications. Each bound holder then takes its chip text and click listener from the suggestion
 * at its position.
 */
package net.evvotec.sip.ui.component.adapters.chat.smartreplies

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.SmartReplyItemBinding
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesSuggestion
import net.evvotec.sip.ui.fragments.chats.ChatFragment

class SmartRepliesAdapter internal constructor(
    private val context: Context,
    private val chatFragment: ChatFragment
) :
    RecyclerView.Adapter<SmartRepliesAdapter.SmartReplyViewHolder>() {
    /**
     * Holds the only copy of the suggestions the adapter reads. Only setSuggestions changes it, so
     * the item count and the bound data stay in step with the dispatched diff.
     */
    private val suggestions = ArrayList<SmartRepliesSuggestion>()
    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartReplyViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.smart_reply_item, parent, false)

        val binding = SmartReplyItemBinding.bind(rootView)
        return SmartReplyViewHolder(binding)
    }

    fun setSuggestions(newSuggestions: List<SmartRepliesSuggestion>) {
        // The diff is worked out against a copy of the current items before they are cleared, and
        // it is sent only after the new items are stored, so rebinds read the new data.
        val diff = DiffUtil.calculateDiff(SmartRepliesDiffCallback(ArrayList(suggestions), newSuggestions))
        suggestions.clear()
        suggestions.addAll(newSuggestions)
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: SmartReplyViewHolder, position: Int) {
        // getOrNull gives null for a position past the end, and bind then leaves the chip as it
        // was.
        holder.bind(suggestions.getOrNull(position), chatFragment)
    }

    class SmartReplyViewHolder(val binding: SmartReplyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(suggestion: SmartRepliesSuggestion?, callback: SmartRepliesClickCallback) {
            suggestion?.let { item ->
                with(binding.firstChip) {
                    text = item.text
                    // chatFragment arrives here as the SmartRepliesClickCallback, so the fragment
                    // gets the same suggestion object that was bound.
                    setOnClickListener { callback.onSmartReplyClicked(item) }
                }
            }
        }
    }

    private inner class SmartRepliesDiffCallback(
        private val oldList: List<SmartRepliesSuggestion>,
        private val newList: List<SmartRepliesSuggestion>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Every old position counts as the same item as any new one, so a changed text comes out
         * as a content change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].text == newList[newItemPosition].text
        }
    }

}
