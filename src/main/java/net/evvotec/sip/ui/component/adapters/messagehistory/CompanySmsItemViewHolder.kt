/*
 * Holds the company SMS row binding, rooted at its root layout, and writes a formatted
 * last-message time into the subtitle.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewMessageHistoryCompanySmsItemListItemBinding
import net.evvotec.sipdata.utils.time.TimeUtils

class CompanySmsItemViewHolder(val binding: ViewMessageHistoryCompanySmsItemListItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * A null time sets an empty subtitle; otherwise TimeUtils formats it with the item view's
     * context.
     */
    fun bindTime(time: Long?) {
        binding.subtitle.text = time
            ?.let { TimeUtils.formatTodayOrDate(itemView.context, it) }.orEmpty()
    }

    companion object {
        const val initialValue = 0
    }
}
