/*
 * Shows chat contacts as mention suggestions, each row with email, name and a circular Glide
 * avatar, and hands the tapped contact to mentionListener. Rows with equal jid count as the same
 * item, and any other field change redraws that row.
 */
package net.evvotec.sip.ui.component.adapters.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemMentiobedUserBinding
import net.evvotec.sip.ui.component.util.applyThemeSignature
import net.evvotec.sip.ui.fragments.chats.ChatFragmentFunction
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact

class MentionAdapter(
    private val glideRequestManager: RequestManager,
) : ListAdapter<UiChatContact, MentionAdapter.MentionHolder>(MentionAdapter.DiffCallback()) {

    var mentionListener: ChatFragmentFunction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionHolder {
        // The listener is copied into the holder here, so holders created before mentionListener
        // is assigned keep the earlier value, which may be null.
        return MentionHolder(
            ListItemMentiobedUserBinding.bind(View.inflate(parent.context, R.layout.list_item_mentiobed_user, null)),
            glideRequestManager,
            mentionListener,
        )
    }

    override fun onBindViewHolder(holder: MentionHolder, position: Int) {
        // A null item shows blank name and email, and Glide gets a null photo model with the
        // avatar placeholder set.
        val chatContact: UiChatContact? = getItem(position)
        with(holder.binding) {
            emailText.text = chatContact?.email ?: ""
            nameText.text = chatContact?.name ?: ""
            holder.glideRequestManager.load(chatContact?.photoUri)
                .applyThemeSignature(rootLayout.context)
                .circleCrop()
                .placeholder(R.drawable.ic_avatar)
                .into(avatarImage)
            rootLayout.setOnClickListener {
                // Passes the contact that was bound to this row, which may be null.
                holder.mentionListener?.invoke(chatContact)
            }
        }
    }

    class MentionHolder(
        val binding: ListItemMentiobedUserBinding,
        val glideRequestManager: RequestManager,
        val mentionListener: ChatFragmentFunction?,
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    class DiffCallback : DiffUtil.ItemCallback<UiChatContact>() {
        override fun areItemsTheSame(oldItem: UiChatContact, newItem: UiChatContact): Boolean {
            return oldItem.jid == newItem.jid
        }

        override fun areContentsTheSame(oldItem: UiChatContact, newItem: UiChatContact): Boolean {
            return oldItem == newItem
        }
    }
}
