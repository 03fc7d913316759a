/*
 * Inflates the affiliation-update chat row as a LinearLayout, looks up its text view by id, and
 * injects dependencies into the holder when a user component is given.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.UserComponent

class AffiliationUpdateViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?
) : BaseChatItemViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_affiliation_update,
        parent,
        false
    ) as LinearLayout
) {

    /**
     * Throws if the layout lacks R.id.text, naming that resource in the message.
     */
    val textView: TextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.text)
        ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(R.id.text)
        )

    init {
        // A null component skips injection.
        component?.inject(this)
    }
}
