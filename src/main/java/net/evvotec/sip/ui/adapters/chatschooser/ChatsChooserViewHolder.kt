/*
 * Holds the views of one chat chooser row, found once when the holder is created.
 */
package net.evvotec.sip.ui.adapters.chatschooser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.widgets.FontTextView
import net.evvotec.sip.ui.widgets.avatar.AvatarView

class ChatsChooserViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.view_chats_chooser_list_item, parent, false) as LinearLayout) {
    /**
     * A layout without this id throws at construction, naming the missing resource.
     */
    val avatar: AvatarView = ViewBindings.findChildViewById<AvatarView>(itemView, R.id.contact_icon)
        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.contact_icon))
    val name: FontTextView = ViewBindings.findChildViewById<FontTextView>(itemView, R.id.name)
        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.name))
}
