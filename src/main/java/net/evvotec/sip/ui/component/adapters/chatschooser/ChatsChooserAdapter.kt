/*
 * Turns a list of UiChatDisplayInfo into rows that show each chat's avatar and name, and reports
 * the chat of a tapped row through the ICallback held in dialog. The owner must assign items
 * before the RecyclerView asks for a count, because reading the lateinit list while it is unset
 * throws. Rows are built in onCreateViewHolder and filled for each position in onBindViewHolder.
 */
package net.evvotec.sip.ui.component.adapters.chatschooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.FontTextView
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.ui.mvp.model.chat.UiChatDisplayInfo

class ChatsChooserAdapter() : RecyclerView.Adapter<ChatsChooserViewHolder>() {
    var dialog: ICallback? = null
    lateinit var items: List<UiChatDisplayInfo>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatsChooserViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.chats_chooser_list_item, parent, false)
        // missingId always names the view whose lookup runs next, so the exception reports the
        // first ID the inflated row lacks.
        var missingId = R.id.chat_avatar
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.chat_avatar)
        if (avatarView != null) {
            missingId = R.id.chat_name
            val titleView = ViewBindings.findChildViewById<FontTextView>(view, R.id.chat_name)
            if (titleView != null) {
                val holder = ChatsChooserViewHolder(view as LinearLayout)
                holder.avatar = avatarView
                holder.title = titleView
                return holder
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: ChatsChooserViewHolder, position: Int) {
        items.getOrNull(position)?.let {
            holder.title.text = it.name
            val avatarView = holder.avatar
            val photoUri = it.photoUri

            // The photo URI is cached in the avatar's tag, so a recycled row that shows the same
            // photo skips reloading it. A null URI always resets the avatar to the fallback image.
            if (photoUri == null || avatarView.tag != photoUri) {
                avatarView.tag = photoUri
                if (photoUri == null) {
                    avatarView.setAvatar(it.fallbackImageRes)
                } else {
                    avatarView.setAvatar(photoUri, R.drawable.ic_chat_avatar_placeholder)
                }
            }
            // The listener captures this item, and while dialog is null a tap does nothing.
            holder.itemView.setOnClickListener { _ -> dialog?.onChatClicked(it) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface ICallback {
        fun onChatClicked(chat: UiChatDisplayInfo)
    }
}
