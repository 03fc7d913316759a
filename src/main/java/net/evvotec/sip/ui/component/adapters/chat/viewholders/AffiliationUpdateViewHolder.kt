/*
 * Inflates the chat row that shows an affiliation update and exposes its text view for whoever
 * binds the row. When a user component is given, it injects dependencies into the holder.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent

class AffiliationUpdateViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?
) : BaseChatItemViewHolder(
    layoutInflater.inflate(
        R.layout.adapter_chat_affiliation_item,
        parent,
        false
    ) as LinearLayout
) {

    /**
     * The lookup fails at construction time, with the resource name, instead of later at a null
     * use.
     */
    val affiliationText: TextView =
        ViewBindings.findChildViewById<TextView>(itemView, R.id.affiliationText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.affiliationText)
            )

    init {
        // With no component, nothing is injected and the holder is built without dependencies.
        component?.inject(this)
    }

}
