/*
 * Lists the people who reacted to a message by reusing the channel contact row layout. Each holder
 * hides the row's click, status, delete and progress parts once. Bind fills in the name, the
 * phone, a "you" marker and the avatar. Rows are diffed by id, and contents are compared by
 * equality.
 */
package net.evvotec.sip.ui.adapters.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewChannelContactListItemBinding
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.mvp.model.chat.UiReactionAuthor

class ReactionAuthorsAdapter(
    userComponent: UserComponent?,
) : ListAdapter<UiReactionAuthor, ReactionAuthorsAdapter.ViewHolder>(DiffCallback()) {

    init {
        // Called only when a component is given.
        userComponent?.injectReactionAuthorsAdapter()
    }

    class ViewHolder(private val binding: ViewChannelContactListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder. Bind never touches these views, so they stay hidden across reuse.
         */
        init {
            binding.root.isClickable = false
            binding.userAvatar.statusBinding.root.visibility = View.GONE
            binding.deleteButton.visibility = View.GONE
            binding.deletionProgress.visibility = View.GONE
        }

        fun bind(item: UiReactionAuthor) {
            binding.userName.text = item.name
            binding.userPhone.text = item.phone
            // Bind sets the marker both ways, so a reused holder never keeps a stale "you" marker.
            binding.isYou.visibility = if (item.isYou) View.VISIBLE else View.GONE
            binding.userAvatar.setAvatar(item.avatarUrl, item.avatarColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewChannelContactListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Reads the submitted list directly at the bound position.
        holder.bind(currentList[position])
    }

    class DiffCallback : DiffUtil.ItemCallback<UiReactionAuthor>() {

        override fun areItemsTheSame(
            oldItem: UiReactionAuthor,
            newItem: UiReactionAuthor
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: UiReactionAuthor,
            newItem: UiReactionAuthor
        ) = oldItem == newItem
    }
}
