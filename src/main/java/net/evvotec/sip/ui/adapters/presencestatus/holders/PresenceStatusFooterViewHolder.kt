/*
 * Holds the footer row; the adapter casts its root view to TextView to set the text, so the layout
 * root must be one.
 */
package net.evvotec.sip.ui.adapters.presencestatus.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class PresenceStatusFooterViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.presence_status_footer_item,
        parent,
        false
    )
)
