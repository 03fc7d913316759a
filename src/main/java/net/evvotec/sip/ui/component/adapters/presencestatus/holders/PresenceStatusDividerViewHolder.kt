/*
 * Holds a divider row's view, which the adapter never binds, so it needs no fields.
 */
package net.evvotec.sip.ui.component.adapters.presencestatus.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class PresenceStatusDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
