/*
 * Shows presence statuses in a RecyclerView, mixed with divider rows and a footer row, and marks
 * at most one row as selected. getItemViewType maps each UiPresenceStatusHolder variant to a type
 * code. onCreateViewHolder turns that code into the matching holder, and onBindViewHolder fills
 * status rows and the footer from items. The adapter never calls a notify method itself, so a
 * caller that replaces items or changes selectedPosition must notify it. Tapping a status row
 * passes its UiPresenceStatus to the callback given at construction.
 */
package net.evvotec.sip.ui.component.adapters.presencestatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.adapters.presencestatus.holders.PresenceStatusDividerViewHolder
import net.evvotec.sip.ui.component.adapters.presencestatus.holders.PresenceStatusFooterViewHolder
import net.evvotec.sip.ui.component.adapters.presencestatus.holders.PresenceStatusItemViewHolder
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder

@StabilityInferred(parameters = 0)
class PresenceStatusesAdapter(
    context: Context,
    private val callback: (UiPresenceStatus) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var items: List<UiPresenceStatusHolder> = listOf()
    var selectedPosition: Int? = null

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * UiPresenceStatusHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is UiPresenceStatusHolder.Status -> TYPE_ITEM
        is UiPresenceStatusHolder.Divider -> TYPE_DIVIDER
        is UiPresenceStatusHolder.Footer -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> PresenceStatusItemViewHolder(inflater, parent, callback)
            TYPE_DIVIDER -> PresenceStatusDividerViewHolder(
                inflater.inflate(R.layout.presence_status_divider, parent, false)
            )
            TYPE_FOOTER -> PresenceStatusFooterViewHolder(
                inflater.inflate(R.layout.presence_status_footer, parent, false)
            )
            else -> {
                // Reached only for a view type other than the three constants below.
                throw IllegalArgumentException("Unsupported presence status holder type: $viewType")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Divider rows fall through with nothing to bind, because their inflated layout is shown
        // as it is.
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val status = item as UiPresenceStatusHolder.Status
                val itemHolder = (holder as PresenceStatusItemViewHolder)

                // A null selectedPosition marks no row. The value counts adapter positions,
                // dividers and footer included, so with a divider at 0 the first status is
                // selected by 1.
                val isSelected = selectedPosition?.let { it == position } == true
                val uiPresenceStatus: UiPresenceStatus = status.uiPresenceStatus

                itemHolder.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
                itemHolder.statusText.setText(uiPresenceStatus.labelRes)
                // The status's own icon, the one the contact list shows for it
                itemHolder.statusIcon.setImageResource(uiPresenceStatus.contactListIconRes)
                // The listener is set again on every bind, so a recycled row reports the status it
                // now shows.
                itemHolder.itemView.setOnClickListener { itemHolder.clickCallback(uiPresenceStatus) }
            }
            TYPE_FOOTER -> {
                val footer = item as UiPresenceStatusHolder.Footer
                val itemHolder = (holder as PresenceStatusFooterViewHolder)
                (itemHolder.itemView as TextView).text = footer.footerText
            }
        }
    }

    /**
     * getItemViewType returns these codes and both create and bind read them back, so they must
     * stay distinct.
     */
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_DIVIDER = 2
        const val TYPE_FOOTER = 3
    }
}
