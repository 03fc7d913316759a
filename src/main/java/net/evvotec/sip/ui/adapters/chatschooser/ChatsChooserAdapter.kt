/*
 * Binds a list of chats for the user to pick from, showing each chat's name and avatar. A click on
 * a row reports that chat through the callback.
 */
package net.evvotec.sip.ui.adapters.chatschooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.chat.UiChatDisplayInfo

class ChatsChooserAdapter : RecyclerView.Adapter<ChatsChooserViewHolder>() {

    /**
     * Replacing this list only changes what the adapter reports; item count and binding read it
     * directly.
     */
    var chats = listOf<UiChatDisplayInfo>()

    /**
     * Read when a row is clicked, so a callback set after binding still receives the selection.
     */
    var callback: ICallback? = null

    interface ICallback {
        fun onChatSelected(chatInfo: UiChatDisplayInfo)
    }

    override fun getItemCount(): Int = chats.size

    override fun onBindViewHolder(holder: ChatsChooserViewHolder, position: Int) {
        // A position outside the list leaves the holder unchanged.
        val chatInfo = chats.getOrNull(position) ?: return
        with(holder) {
            name.text = chatInfo.name
            val avatarUrl = chatInfo.avatarUrl
            // The tag holds the loaded url so the same image is not requested again
            if (avatarUrl == null || avatar.tag != avatarUrl) {
                avatar.tag = avatarUrl
                if (avatarUrl == null) {
                    avatar.setAvatar(chatInfo.avatar)
                } else {
                    avatar.setAvatar(avatarUrl, R.drawable.ic_main_avatar)
                }
            }
            // Set again on each bind so a reused row reports the chat it shows now.
            itemView.setOnClickListener { callback?.onChatSelected(chatInfo) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatsChooserViewHolder(
        LayoutInflater.from(parent.context),
        parent
    )
}
