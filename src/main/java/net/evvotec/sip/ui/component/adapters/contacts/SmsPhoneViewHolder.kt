/*
 * Holds the label and number views that SmsContactsAdapter assigns for the selected-phone row.
 */
package net.evvotec.sip.ui.component.adapters.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SmsPhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var labelView: TextView

    lateinit var numberView: TextView
}
