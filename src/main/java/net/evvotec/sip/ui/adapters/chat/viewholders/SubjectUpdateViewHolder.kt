/*
 * Shows a chat-list row for a subject update by inflating its own row layout and exposing the text
 * view that the adapter fills in. The optional user component injects into the holder once it is
 * built.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.UserComponent

/**
 * The row is inflated with attachToRoot false, so RecyclerView attaches it later; the cast fails
 * if the layout root is not a LinearLayout.
 */
class SubjectUpdateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, userComponent: UserComponent?) :
    BaseChatItemViewHolder(
        layoutInflater.inflate(
            R.layout.list_item_chat_subject_update,
            parent,
            false
        ) as LinearLayout
    ) {

    /**
     * Resolved once at construction, and fails with the resource name if the layout has no such
     * id.
     */
    val subjectText: TextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.text)
        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.text))

    init {
        // With a null component nothing is injected.
        userComponent?.inject(this)
    }
}
