/*
 * Lists contacts that can be mentioned, diffing items by jid and comparing contents by equality.
 * Each row shows a name, an email and a circle-cropped avatar loaded with Glide. Taps pass the
 * contact to the click listener the holder received when it was created.
 */
package net.evvotec.sip.ui.adapters.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ListItemMentiobedUserBinding
import net.evvotec.sip.di.application.GlideRequests
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact

class MentionAdapter(
    private val glideRequests: GlideRequests
) : ListAdapter<UiChatContact, MentionAdapter.MentionHolder>(DiffCallback()) {

    /**
     * Captured by each holder in onCreateViewHolder, so it must be set before rows are created;
     * later changes do not reach existing holders.
     */
    var onItemClickListener: ((UiChatContact) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionHolder {
        // Inflated with a null parent, so the layout's root layout params are not applied.
        return MentionHolder(
            ListItemMentiobedUserBinding.bind(View.inflate(parent.context, R.layout.list_item_mentiobed_user, null)),
            glideRequests,
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: MentionHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MentionHolder(
        private val binding: ListItemMentiobedUserBinding,
        private val glideRequests: GlideRequests,
        private val onClick: ((UiChatContact) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null contact shows empty name and email, and its tap does nothing.
         */
        fun bind(mentiobed: UiChatContact?) {
            binding.nameText.text = mentiobed?.name ?: ""
            binding.emailText.text = mentiobed?.email ?: ""
            glideRequests
                .load(mentiobed?.photoUri)
                .circleCrop()
                .placeholder(R.drawable.ic_main_avatar)
                .into(binding.avatarImage)
            binding.root.setOnClickListener {
                if (mentiobed != null) {
                    onClick?.invoke(mentiobed)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<UiChatContact>() {

        override fun areItemsTheSame(oldItem: UiChatContact, newItem: UiChatContact): Boolean {
            // Identity is the jid, and any field change counts as a content change.
            return oldItem.jid == newItem.jid
        }

        override fun areContentsTheSame(oldItem: UiChatContact, newItem: UiChatContact): Boolean {
            return oldItem == newItem
        }
    }
}
