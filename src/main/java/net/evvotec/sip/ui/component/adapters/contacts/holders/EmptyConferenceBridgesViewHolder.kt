/*
 * Inflates the empty-state row for the conference bridges list and keeps its panel view together
 * with the panel height in pixels, read from a dimension resource.
 */
package net.evvotec.sip.ui.component.adapters.contacts.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.adapters.contacts.ContactsAdapter

class EmptyConferenceBridgesViewHolder(
    inflater: LayoutInflater,
    val container: ViewGroup?,
    adapter: ContactsAdapter?
) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.holder_conference_bridges_empty,
            container,
            false
        )
    ) {

    val emptyView: View = itemView.findViewById<View>(R.id.conference_bridges_empty_panel)
    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, and gives at least one pixel for
     * a nonzero size, so the value can be used directly as a height.
     */
    val emptyViewHeight = itemView.resources
        .getDimensionPixelSize(R.dimen.conference_bridges_empty_panel_height)

    interface Listener
}
