/*
 * Inflates one presence status row and looks up its icon, label and check mark views once, so each
 * bind reuses them. RecyclerView attaches the row itself, so attachToRoot is false.
 */
package net.evvotec.sip.ui.adapters.presencestatus.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

class PresenceStatusItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val clickCallback: (UiPresenceStatus) -> Unit
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.presence_status_item,
        parent,
        false
    )
) {
    /**
     * Each lookup must find its id in presence_status_item, or the property holds null despite its
     * non-null type.
     */
    val statusIcon: ImageView = itemView.findViewById(R.id.presence_status_icon)
    val statusText: TextView = itemView.findViewById(R.id.presence_status_text)
    val checkedIcon: ImageView = itemView.findViewById(R.id.presence_status_checked)
}
