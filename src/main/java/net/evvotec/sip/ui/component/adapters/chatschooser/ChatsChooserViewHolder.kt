/*
 * Holds the avatar and name views of a chat-chooser row, which ChatsChooserAdapter assigns right
 * after construction and before any bind reads them.
 */
package net.evvotec.sip.ui.component.adapters.chatschooser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.ui.component.widgets.FontTextView
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView

class ChatsChooserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var title: FontTextView
    lateinit var avatar: AvatarView
}
