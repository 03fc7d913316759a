/*
 * Holds the row binding for a company SMS item and formats its time, clearing the text to an empty
 * string when the time is null so a recycled row shows no stale time.
 */
package net.evvotec.sip.ui.adapters.messagehistory

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.databinding.ViewMessageHistoryCompanySmsItemListItemBinding
import net.evvotec.sipdata.utils.time.TimeUtils

class CompanySmsItemViewHolder(
    val binding: ViewMessageHistoryCompanySmsItemListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTime(date: Long?) {
        binding.messageTime.text =
            date?.let { time ->
                TimeUtils.formatTime(itemView.context, time)
            } ?: ""
    }
}
