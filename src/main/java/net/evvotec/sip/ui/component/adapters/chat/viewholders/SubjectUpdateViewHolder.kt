/*
 * Holds the row for a chat subject change. It inflates that layout, exposes its text view as
 * subjectView for outside code to fill, and injects through the component when one is given.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent

class SubjectUpdateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, component: UserComponent?) :
    BaseChatItemViewHolder(layoutInflater.inflate(R.layout.list_item_chat_subject_update, parent, false)) {
    val subjectView: TextView = itemView.findViewById(R.id.text_view)

    init {
        component?.injectBaseChatItemViewHolder(this)
    }
}
