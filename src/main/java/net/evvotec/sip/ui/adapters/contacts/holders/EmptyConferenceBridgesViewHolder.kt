/*
 * Holds an empty-state row and keeps the parent it was inflated for, the listener, and the
 * smallest height in pixels read from resources, for the code that binds the row.
 */
package net.evvotec.sip.ui.adapters.contacts.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class EmptyConferenceBridgesViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    listener: Listener
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.view_contacts_empty_item, parent, false)) {

    val parentView: ViewGroup = parent
    val listener: Listener = listener
    val emptyContentLayout = itemView.findViewById<View>(R.id.empty_content_layout)
    val smallestHeight: Int = itemView.resources.getDimensionPixelSize(R.dimen.empty_view_smallest_height)

    /**
     * It declares no methods, so any object can implement it.
     */
    interface Listener
}
