/*
 * Inflates one presence status row without attaching it to the parent. It looks up the icon, label
 * and selection mark once, so each bind reuses them. It also keeps the click callback, which the
 * adapter wires to the row's click listener on every bind.
 */
package net.evvotec.sip.ui.component.adapters.presencestatus.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

@StabilityInferred(parameters = 0)
class PresenceStatusItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    internal val clickCallback: (UiPresenceStatus) -> Unit
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.presence_status_item, parent, false)
) {

    val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
    val statusText: TextView = itemView.findViewById(R.id.status_text)
    val selectedIcon: ImageView = itemView.findViewById(R.id.selected_icon)

}
