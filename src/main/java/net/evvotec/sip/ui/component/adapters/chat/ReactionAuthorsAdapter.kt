/*
 * Lists the people who left a reaction, one row each with display name, details, avatar and a
 * subtitle shown only for the current user. The caller supplies the diff callback, and the nested
 * DiffCallback is one option; it matches rows by jid and redraws them on any field change.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewChannelContactListItemBinding
import net.evvotec.sip.ui.mvp.model.chat.UiReactionAuthor

/**
 * The callback decides how list updates are animated; with DiffCallback, an author whose jid stays
 * the same keeps its row.
 */
class ReactionAuthorsAdapter(diffCallback: DiffUtil.ItemCallback<UiReactionAuthor>) :
    ListAdapter<UiReactionAuthor, ReactionAuthorsAdapter.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewChannelContactListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = currentList[position]
        holder.bind(contact)
    }

    class ViewHolder(private val binding: ViewChannelContactListItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * These views serve other uses of the shared layout and are set once per holder, since
         * bind never touches them: rows are not clickable and presence, icon and progress stay
         * hidden.
         */
        init {
            binding.rootLayout.isClickable = false
            binding.avatar.findViewById<android.view.View>(R.id.iv_user_presence).isVisible = false
            binding.icon.isVisible = false
            binding.progressBar.isVisible = false
        }

        fun bind(reactionAuthor: UiReactionAuthor) {
            binding.status.text = reactionAuthor.displayName
            binding.title.text = reactionAuthor.details
            // The subtitle is visible only on the row of the current user.
            binding.subtitle.isVisible = reactionAuthor.isCurrentUser
            binding.avatar.setAvatar(
                reactionAuthor.avatarUri,
                reactionAuthor.avatarIcon
            )
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<UiReactionAuthor>() {
        override fun areItemsTheSame(
            oldItem: UiReactionAuthor,
            newItem: UiReactionAuthor
        ): Boolean {
            return oldItem.jid == newItem.jid
        }

        override fun areContentsTheSame(
            oldItem: UiReactionAuthor,
            newItem: UiReactionAuthor
        ): Boolean {
            return oldItem == newItem
        }
    }
}
