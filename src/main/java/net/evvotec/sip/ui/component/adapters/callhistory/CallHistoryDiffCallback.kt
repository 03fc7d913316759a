/*
 * Tells DiffUtil how two call lists differ when the adapter's positions also include header and
 * footer rows. Positions are shifted by headerCount to index the content lists. Any header or
 * footer position never matches, so DiffUtil treats those rows as removed and reinserted. Items
 * match by the first record's callId, and their contents are equal when their whole callLogRecords
 * lists are equal.
 */
package net.evvotec.sip.ui.component.adapters.callhistory

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory

internal class CallHistoryDiffCallback(
    private val adapter: CallHistoryAdapter,
    private val oldItems: List<UICallHistory.CallHistoryItem>,
    private val newItems: List<UICallHistory.CallHistoryItem>
): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With one header, for example, position 3 maps to content index 2, while position 0 maps
        // to -1 and yields false.
        val oldIndex = oldItemPosition - adapter.headerCount
        val newIndex = newItemPosition - adapter.headerCount
        if (oldIndex >= 0 && oldIndex < oldItems.size
            && newIndex >= 0 && newIndex < newItems.size) {
            val oldValue = oldItems[oldIndex]
            val newValue = newItems[newIndex]
            return oldValue.callEntry.firstRecord.callId == newValue.callEntry.firstRecord.callId
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIndex = oldItemPosition - adapter.headerCount
        val newIndex = newItemPosition - adapter.headerCount
        if (oldIndex >= 0 && oldIndex < oldItems.size
            && newIndex >= 0 && newIndex < newItems.size) {
            val oldValue = oldItems[oldIndex]
            val newValue = newItems[newIndex]
            return oldValue.callEntry.callLogRecords == newValue.callEntry.callLogRecords
        }
        return false
    }

    /**
     * Sizes add the header and footer counts, read from the adapter while the diff runs.
     */
    override fun getOldListSize(): Int = adapter.headerCount + oldItems.size + adapter.footerCount

    override fun getNewListSize(): Int = adapter.headerCount + newItems.size + adapter.footerCount
}
