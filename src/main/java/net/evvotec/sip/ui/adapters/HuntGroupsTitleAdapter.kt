/*
 * Shows a single hunt-group title row in a RecyclerView, with a divider that can be turned on or
 * off, and clearing showing hides the row by dropping the item count to zero.
 */
package net.evvotec.sip.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.HuntGroupsTitleListItemBinding

class HuntGroupsTitleAdapter(
    private val huntGroupTitle: String
) : RecyclerView.Adapter<HuntGroupsTitleAdapter.ViewHolder>() {

    /**
     * Read only when the row is bound, so a change appears only after the row is rebound, for
     * example after a notify call on this adapter.
     */
    var showDivider: Boolean = false

    var showing = true

    /**
     * Either one row or none; flipping showing changes nothing on screen until the adapter is
     * notified.
     */
    override fun getItemCount(): Int = if (showing) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            HuntGroupsTitleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind2(huntGroupTitle, showDivider)
    }


    class ViewHolder(val binding: HuntGroupsTitleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind2(huntGroupTitle: String, showDivider: Boolean) {
            binding.dividerView.isVisible = showDivider
            binding.titleText.text = huntGroupTitle
        }
    }

}
