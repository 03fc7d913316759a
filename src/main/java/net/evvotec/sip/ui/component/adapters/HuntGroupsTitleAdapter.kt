/*
 * Supplies a single title row for a RecyclerView list, or no row at all. Two mutable flags drive
 * it: visible sets the item count, and highlighted shows the divider when the row is bound.
 */
package net.evvotec.sip.ui.component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.HuntGroupsTitleListItemBinding

class HuntGroupsTitleAdapter(
    private val title : String
) : RecyclerView.Adapter<HuntGroupsTitleAdapter.ViewHolder>() {

    class ViewHolder (
        val binding: HuntGroupsTitleListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    var visible = true
    var highlighted = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HuntGroupsTitleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Changing visible does not notify the RecyclerView, so the caller must trigger a refresh for
     * the row to appear or vanish.
     */
    override fun getItemCount() = if(visible) 1 else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Read at bind time, so a change to highlighted takes effect only on the next rebind.
        holder.binding.dividerView.isVisible = highlighted
        holder.binding.titleText.text = title
    }
}
