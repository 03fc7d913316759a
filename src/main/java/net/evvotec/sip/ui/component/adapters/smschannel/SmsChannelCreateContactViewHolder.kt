/*
 * Holds the create-contact row; the adapter only sets a click listener on its root view.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class SmsChannelCreateContactViewHolder(view: View) : RecyclerView.ViewHolder(view)
