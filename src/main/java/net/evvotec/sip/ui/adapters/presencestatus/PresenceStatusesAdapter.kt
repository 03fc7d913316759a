/*
 * Shows three kinds of rows from items: selectable presence statuses, dividers and a footer text
 * line. getItemViewType maps each UiPresenceStatusHolder subtype to an int. onCreateViewHolder
 * turns that int into the matching holder, and onBindViewHolder casts the item and holder back by
 * the same int. itemClickListener is handed to each status holder when it is created. Binding
 * wires a row's click to that callback with the row's status. items and selectedPosition are plain
 * properties, so setting them does not redraw the list; the caller has to notify the adapter.
 */
package net.evvotec.sip.ui.adapters.presencestatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.adapters.presencestatus.holders.PresenceStatusDividerViewHolder
import net.evvotec.sip.ui.adapters.presencestatus.holders.PresenceStatusFooterViewHolder
import net.evvotec.sip.ui.adapters.presencestatus.holders.PresenceStatusItemViewHolder
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder

class PresenceStatusesAdapter(
    context: Context,
    val itemClickListener: (UiPresenceStatus) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Order here is display order; positions index straight into this list.
     */
    var items: List<UiPresenceStatusHolder> = listOf()

    /**
     * Null means no row shows the check mark.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only if these three cases cover every
        // UiPresenceStatusHolder subtype.
        return when (items[position]) {
            is UiPresenceStatusHolder.Status -> FAVORITE_PRESENCE_STATUS_ITEM_VIEW_TYPE
            is UiPresenceStatusHolder.Divider -> FAVORITE_PRESENCE_STATUS_DIVIDER_ITEM_VIEW_TYPE
            is UiPresenceStatusHolder.Footer -> FOOTER_PRESENCE_STATUS_ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Divider rows have no branch, since their layout carries no data to bind.
        when (getItemViewType(position)) {
            FAVORITE_PRESENCE_STATUS_ITEM_VIEW_TYPE -> {
                val status = item as UiPresenceStatusHolder.Status
                holder as PresenceStatusItemViewHolder

                // With selectedPosition 2, only the row at position 2 gets true; with null, every
                // row gets false.
                val isItemSelected = selectedPosition?.let { position == it } ?: false
                val presenceState = status.uiPresenceStatus

                holder.apply {
                    // Set on every bind, because a recycled holder may still show the check from
                    // an earlier row.
                    checkedIcon.visibility = if (isItemSelected) View.VISIBLE else View.GONE
                    statusText.setText(presenceState.labelRes)
                    statusIcon.setImageResource(
                        when (presenceState) {
                            UiPresenceStatus.Available -> R.drawable.ic_available_change_status
                            UiPresenceStatus.OnBreak -> R.drawable.ic_on_break_change_status
                            UiPresenceStatus.Busy -> R.drawable.ic_busy_change_status
                            UiPresenceStatus.DND -> R.drawable.ic_dnd_change_status
                            else -> R.drawable.ic_offline_change_status
                        }
                    )
                    // The listener is replaced on each bind, so a reused holder reports the status
                    // it now shows.
                    itemView.setOnClickListener {
                        clickCallback.invoke(presenceState)
                    }
                }
            }

            FOOTER_PRESENCE_STATUS_ITEM_VIEW_TYPE -> {
                val line = (item as UiPresenceStatusHolder.Footer).text

                holder as PresenceStatusFooterViewHolder

                (holder.itemView as TextView).text = line
            }
        }
    }

    /**
     * The view type comes from getItemViewType, so each branch matches a cast in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FAVORITE_PRESENCE_STATUS_ITEM_VIEW_TYPE -> {
                return PresenceStatusItemViewHolder(inflater, parent, itemClickListener)
            }

            FOOTER_PRESENCE_STATUS_ITEM_VIEW_TYPE -> {
                return PresenceStatusFooterViewHolder(inflater, parent)
            }

            FAVORITE_PRESENCE_STATUS_DIVIDER_ITEM_VIEW_TYPE -> {
                return PresenceStatusDividerViewHolder(inflater, parent)
            }

            else -> throw IllegalArgumentException("Unsupported presence status holder type: $viewType")
        }
    }

    /**
     * Only distinctness matters: RecyclerView keeps a separate pool of recycled holders for each
     * value.
     */
    companion object {
        private const val FAVORITE_PRESENCE_STATUS_ITEM_VIEW_TYPE = 1
        private const val FOOTER_PRESENCE_STATUS_ITEM_VIEW_TYPE = 3
        private const val FAVORITE_PRESENCE_STATUS_DIVIDER_ITEM_VIEW_TYPE = 2
    }
}
