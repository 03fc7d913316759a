/*
 * Holds the hint and details views of the selected-phone row; the adapter writes the formatted
 * number into details and sets the enabled state of the row and the hint.
 */
package net.evvotec.sip.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R

class SmsPhoneViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.view_contacts_phone_list_item, parent, false)) {

    val hintView: TextView = itemView.findViewById(R.id.hint)
    val detailsView: TextView = itemView.findViewById(R.id.details)
}
