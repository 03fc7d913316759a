/*
 * Holds a static horizontal divider row. The adapter never binds it, and RecyclerView attaches the
 * view, so attachToRoot is false.
 */
package net.evvotec.sip.ui.adapters.presencestatus.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class PresenceStatusDividerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.divider_horizontal_with_vertical_margins,
        parent,
        false
    )
)
