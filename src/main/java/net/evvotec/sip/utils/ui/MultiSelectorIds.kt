/*
 * Keeps multi-selection state keyed by item id; the position arguments are ignored. Selection
 * flags live in one map and weakly held view holders in another. Whenever a flag changes or a
 * holder binds, syncHolder copies the selectable and activated flags onto that holder, but only if
 * it still shows the same id.
 */
package net.evvotec.sip.utils.ui

import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SelectableHolder
import java.lang.ref.WeakReference

class MultiSelectorIds : MultiSelector() {
    private val selectionStates: MutableMap<Long, Boolean> = mutableMapOf()
    private val holderRefs: MutableMap<Long, WeakReference<SelectableHolder>> = mutableMapOf()
    /**
     * An id that has never been set reads as not selected.
     */
    override fun isSelected(position: Int, id: Long): Boolean = selectionStates[id] ?: false

    override fun setSelected(id: Long, selected: Boolean, position: Int) {
        selectionStates[id] = selected
        val holderRef = holderRefs[id]
        syncHolder(holderRef?.get(), id)
    }

    override fun bindHolder(holder: SelectableHolder?, position: Int, id: Long) {
        holder?.let {
            holderRefs[id] = WeakReference(it)
            syncHolder(it, id)
        }
    }

    override fun clearSelections() {
        selectionStates.clear()
        refreshAllHolders()
    }

    override fun refreshAllHolders() {
        // Entries whose holder has been collected, or that now shows a different item, are removed
        // while the remaining ones are refreshed.
        holderRefs.entries.removeIf { (id, holderRef) ->
            !syncHolder(holderRef.get(), id)
        }
    }

    /**
     * Deselected ids stay in the map as false and are filtered out here; the keys come from a new
     * map, so later selection changes don't alter the returned collection.
     */
    fun getSelectedIds(): Collection<Long> = LinkedHashMap<Long, Boolean>().apply {
        selectionStates.forEach { (id, isSelected) ->
            if (isSelected) {
                put(id, isSelected)
            }
        }
    }.keys

    private fun syncHolder(holder: SelectableHolder?, id: Long): Boolean {
        // A false result tells refreshAllHolders to drop the entry.
        if (holder == null || holder.itemId != id) return false
        val isSelected: Boolean = selectionStates[id] ?: false
        val isSelectable = this.isSelectable

        if (holder.isSelectable != isSelectable) {
            holder.isSelectable = isSelectable
        }
        if (holder.isActivated != isSelected) {
            holder.isActivated = isSelected
        }

        return true
    }
}
