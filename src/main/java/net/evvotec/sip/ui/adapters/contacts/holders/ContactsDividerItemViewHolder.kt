/*
 * Holds a divider row's line, its title text and two filter buttons. It keeps an optional Listener
 * that is told which ListContactsFilter was chosen; since the listener is nullable, a row can be
 * built that reports to no one.
 */
package net.evvotec.sip.ui.adapters.contacts.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter

class ContactsDividerItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val listener: Listener?
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.contacts_list_item_divider, parent, false)) {

    val titleDivider = itemView.findViewById<View>(R.id.title_divider)
    val titleText = itemView.findViewById<TextView>(R.id.title_text)
    val allButton = itemView.findViewById<View>(R.id.button_all)
    val confBridgesButton = itemView.findViewById<View>(R.id.button_conf_bridges)

    /**
     * Each call carries one ListContactsFilter value.
     */
    interface Listener {
        fun onFilterSelected(filter: ListContactsFilter)
    }
}
