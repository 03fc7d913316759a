/*
 * Feeds a RecyclerView from the items list, each Item holding an id and three Int values named
 * icon, iconBg and text. onCreateViewHolder inflates item_widget_fab_popup_item without attaching
 * it and looks up its icon and text views. onBindViewHolder only checks that the position falls
 * inside items.
 */
package net.evvotec.sip.ui.component.widgets.floatingbutton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R

class FabPopupAdapter : RecyclerView.Adapter<FabPopupAdapter.ViewHolder>() {

    var items: List<Item> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The position itself is the stable id, so ids follow list order rather than Item.id and shift
     * when items are reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early for a position outside items, so an index past the end never throws here.
        items.getOrNull(position) ?: return
    }

    interface OnItemSelectListener

    data class Item(
        val id: Long,
        val icon: Int,
        val iconBg: Int,
        val text: Int
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_widget_fab_popup_item, parent, false)
        val holder = ViewHolder(view)
        holder.itemView.findViewById<ImageView>(R.id.icon)
        holder.itemView.findViewById<TextView>(R.id.text)
        return holder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
