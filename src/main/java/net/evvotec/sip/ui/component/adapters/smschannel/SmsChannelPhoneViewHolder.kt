/*
 * Holds the phone-number row. phoneText must be assigned right after construction, before any bind
 * reads it.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class SmsChannelPhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var phoneText: TextView
}
