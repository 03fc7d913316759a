/*
 * Holds the footer row, whose root view the adapter casts to a TextView to set the footer text.
 */
package net.evvotec.sip.ui.component.adapters.presencestatus.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class PresenceStatusFooterViewHolder(view: View): RecyclerView.ViewHolder(view)
