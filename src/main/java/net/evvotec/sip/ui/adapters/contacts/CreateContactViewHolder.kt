/*
 * Inflates view_contacts_create_list_item without attaching it to the parent, as RecyclerView
 * requires, and exposes its create_contact and add_to_contact TextViews for the adapter to bind.
 */
package net.evvotec.sip.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class CreateContactViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(R.layout.view_contacts_create_list_item, parent, false)
    ) {
    val createContactView: TextView = itemView.findViewById(R.id.create_contact)
    val addToContactView: TextView = itemView.findViewById(R.id.add_to_contact)
}
